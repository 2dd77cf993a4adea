package com.lorvelix.network.http.header;

import com.lorvelix.utils.Base64Util;

import java.nio.charset.Charset;
import java.util.List;

/**
 * Headers of the storage calls: who may read a file (ACL), and who asks (auth).
 */
public class HeaderBuilder {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * {"type":aclType,"targets":["jid",...]}
     */
    public static String buildAclContent(String fileType, int aclType, List<String> aclTargets) {
        StringBuilder sb = new StringBuilder("{\"type\":").append(aclType).append(",\"targets\":[");
        if (aclTargets != null) {
            for (int i = 0; i < aclTargets.size(); i++) {
                sb.append(i > 0 ? "," : "").append('"').append(aclTargets.get(i)).append('"');
            }
        }
        return sb.append("]}").toString();
    }

    /**
     * X-ACL: the file type and the base64 ACL.
     */
    public static String buildAcl(String fileType, String aclContent) {
        return fileType + " " + Base64Util.encode(aclContent.getBytes(UTF8));
    }

    public static String buildOssAcl(String fileType, int aclType, List<String> aclTargets) {
        return Base64Util.encode(buildAclContent(fileType, aclType, aclTargets).getBytes(UTF8));
    }

    /**
     * X-AUTH: the user asking.
     */
    public static String buildAuth(String jid) {
        return "QUDIAN " + jid;
    }
}
