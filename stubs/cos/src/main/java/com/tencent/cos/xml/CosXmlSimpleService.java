// Stand-in for Tencent COS's CosXmlSimpleService: the "bucket" is a folder under the app's files dir (or java.io.tmpdir).
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;

import java.io.File;

public class CosXmlSimpleService {
    private final File root;
    private final CosXmlServiceConfig config;
    private final BasicLifecycleCredentialProvider credentialProvider;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, BasicLifecycleCredentialProvider credentialProvider) {
        File base = context != null && context.getFilesDir() != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        this.root = new File(base, "cos");
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /** Where an object of the bucket is stored on this machine. */
    public File objectFile(String bucket, String cosPath) {
        return new File(new File(root, bucket == null ? "default" : bucket), cosPath);
    }

    public BasicLifecycleCredentialProvider getCredentialProvider() {
        return credentialProvider;
    }
}
