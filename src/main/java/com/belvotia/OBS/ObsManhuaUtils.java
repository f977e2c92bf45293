/*
 * Sends comic image uploads through ObsUtils.updateFile, so they share its endpoint, token header
 * and error handling.
 */
package com.belvotia.OBS;

import java.io.IOException;

/**
 * 漫画图片上传。与作品图片走同一个上传接口，见 {@link ObsUtils#updateFile(String)}。
 */
public class ObsManhuaUtils {

    /**
     * @return the URL where the uploaded file can be read
     * @throws IOException when the upload fails
     */
    public static String updateFile(String filePath) throws IOException {
        return ObsUtils.updateFile(filePath);
    }
}
