/*
 * Formats a byte count as text: a count of at least 1 GB, 1 MB or 1 KB (powers of 1024) is divided
 * down and cut to two decimals with a unit suffix, and smaller or negative counts print as whole
 * bytes plus B.
 */
package com.tornenor.client.util.compress;

public class Utils {

    public Utils(){

    }

    public static String formatFileSize(long size){
        String fileSize = null;
        float GB = (float) (1024 * 1024 * 1024);
        float MB = (float) (1024 * 1024);
        float KB = (float) (1024);
        int point = 0;
        if(size >= (long) GB){
            float tzise = size / GB;
            point = (String.valueOf(tzise)).indexOf(".");
            fileSize = (tzise + "000").substring(0, point + 3) + "GB";
        }
        else if(size >= MB){
            float tzise = size / MB;
            point = (String.valueOf(tzise)).indexOf(".");
            fileSize = (tzise + "000").substring(0, point + 3) + "MB";
        }
        else if(size >= KB){
            float tzise = size / KB;
            point = (String.valueOf(tzise)).indexOf(".");
            // Padding with zeros keeps substring in range, and digits are cut, not rounded: 1536
            // gives 1.5, then 1.5000, then 1.50KB.
            fileSize = (tzise  + "000").substring(0, point + 3) + "KB";
        }
        else if(size < KB)
            fileSize = Long.toString(size) + "B";
        return fileSize;
    }


}
