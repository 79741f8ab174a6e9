// Stand-in for Tencent COS's CosXmlResult: accessUrl is the file:// URL of the stored copy.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public String accessUrl;
}
