package com.quanevan.qingshuo.widget.imageloader;

import android.content.Context;

import com.bumptech.glide.i;
import com.bumptech.glide.j;
import com.bumptech.glide.load.b.b.f;
import com.bumptech.glide.load.b.b.g;

public class GlideModuleImpl implements com.bumptech.glide.d.a_2 {

    @Override
    public void a(Context context, j builder) {
        int max = (int) Runtime.getRuntime().maxMemory();
        // One eighth of the maximum heap, in bytes: a 256 MB heap gives 32 MB. The second size
        // below is 200 MB.
        int cacheSize = max / 8;
        builder.a(new g(cacheSize))//内存缓存
                .a(new f(context, "Glide", 200 * 1024 * 1024))//硬盘缓存
                .a(com.bumptech.glide.load.a_2.PREFER_RGB_565);
    }

    @Override
    public void a(Context context, i registry) {

    }
}
