/*
 * Static helpers for files, streams and file-type display. They read a file or a stream into
 * memory, copy a stream into a file, compute MD5 hex checksums of a stream or a named file, map a
 * MIME type or extension to a drawable icon, format a byte count with a unit string, and cut the
 * extension out of a path. The methods share no state and can be called in any order. ImageUtils
 * relies on readAll to buffer a stream before decoding it. The "%20" that getExtensionByPath
 * returns when it finds no extension falls through to the text icon in getResourceIdByExtension.
 */
package com.telvitia.bellerageonline.utils;

import android.content.Context;

import com.telvitia.bellerageonline.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FileUtils {

    /**
     * Holds a bare extension with no leading dot, the same form getExtensionByPath returns and
     * getResourceIdByExtension matches.
     */
    public static String HTML_EXTENSION = "html";

    /**
     * Wraps OkHttp's RequestBody.create, parsing the media type from a string such as "text/plain"
     * and sending the content as the string's text.
     */
    public static RequestBody create(String mediaType, String content) {
        return RequestBody.create(MediaType.parse(mediaType), content);
    }

    /**
     * Sizes the array from file.length(), cast to int, then issues one read call into it and
     * closes the stream, so the array length is the file length at the moment it was checked.
     */
    public static byte[] readFile(File file) throws IOException {
        byte[] b = new byte[(int) file.length()];
        BufferedInputStream f = new BufferedInputStream(new FileInputStream(file));
        f.read(b, 0, b.length);
        f.close();
        return b;
    }

    /**
     * Reads the stream to its end, however few bytes each read returns, and leaves it open.
     */
    public static byte[] readAll(InputStream stream) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int read;
        // read returns -1 only at end of stream, so a short or zero-length read just loops again.
        // Only the returned count is copied, so bytes left in chunk from an earlier, longer read
        // never reach the output.
        while ((read = stream.read(chunk)) != -1) {
            buffer.write(chunk, 0, read);
        }
        return buffer.toByteArray();
    }

    /**
     * Copies the rest of the stream into targetFile in 1 MiB chunks, creating or truncating the
     * file. It then closes both the file and the caller's input stream, so that stream cannot be
     * reused afterwards.
     */
    public static void writeFile(File targetFile, InputStream explodedInputStream) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(explodedInputStream, 1024 * 1024);
        FileOutputStream fos = new FileOutputStream(targetFile);
        byte[] buffer = new byte[1024 * 1024];
        int len2 = -1;

        while ((len2 = bis.read(buffer)) != -1)
            fos.write(buffer, 0, len2);

        bis.close();
        fos.flush();
        fos.close();
    }

    /**
     * Digests everything left in the stream with MD5, closes the stream and returns 32 lowercase
     * hex characters. Any failure, whether reading or looking up the digest, is printed, and the
     * empty string is returned.
     */
    public static String generateCheckSum(InputStream fis) {
        String checkSum = "";
        MessageDigest md;
        try {
            byte[] buffer = new byte[1024];
            md = MessageDigest.getInstance("MD5");
            int read = 0;
            while ((read = fis.read(buffer)) != -1)
                md.update(buffer, 0, read);
            fis.close();
            // Each byte is masked to 0..255 and offset by 0x100 so its hex form always has three
            // digits, and then the first digit is dropped. For example, 0x0A becomes 266, then
            // "10a", then "0a", keeping the leading zero that a plain conversion would lose.
            byte[] byteData = md.digest();
            //convert the byte to hex format method 1
            for (int i = 0; i < byteData.length; i++)
                checkSum += Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return checkSum;
    }

    /**
     * Same digest and hex steps as generateCheckSum, but it opens the file by path itself; the two
     * names differ only by one capital letter. A missing file is caught like any other failure and
     * gives the empty string.
     */
    public static String generateChecksum(String filename) {
        String checkSum = "";
        MessageDigest md;
        try {
            FileInputStream fis = new FileInputStream(filename);
            byte[] buffer = new byte[1024];
            md = MessageDigest.getInstance("MD5");
            int read = 0;
            while ((read = fis.read(buffer)) != -1)
                md.update(buffer, 0, read);
            fis.close();
            byte[] byteData = md.digest();
            //convert the byte to hex format method 1
            for (int i = 0; i < byteData.length; i++)
                checkSum += Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return checkSum;
    }

    /**
     * Matches the MIME type exactly and case-sensitively. PDF has its own icon, and the old and
     * new PowerPoint, Word and Excel types share one icon per format. Null and any other type get
     * the text icon.
     */
    public static int getResourceIdByMimeType(String mime) {
        if (mime == null) {
            return R.drawable.ic_extension_txt;
        }

        switch (mime) {
            case "application/pdf":
                return R.drawable.ic_extension_pdf;
            case "application/vnd.ms-powerpoint":
            case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                return R.drawable.ic_extension_ppt;
            case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
            case "application/msword":
                return R.drawable.ic_extension_doc;
            case "application/vnd.ms-excel":
            case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                return R.drawable.ic_extension_xls;
            default:
                return R.drawable.ic_extension_txt;
        }
    }

    /**
     * Lowercases first, so "PDF" and "pdf" give the same icon, and a null extension throws
     * NullPointerException here, unlike the null check in the MIME variant. Unknown values,
     * including "%20", get the text icon.
     */
    public static int getResourceIdByExtension(String extension) {
        extension = extension.toLowerCase();
        switch (extension) {
            case "pdf":
                return R.drawable.ic_extension_pdf;
            case "ppt":
            case "pptx":
                return R.drawable.ic_extension_ppt;
            case "doc":
            case "docx":
                return R.drawable.ic_extension_doc;
            case "xls":
            case "xlsx":
                return R.drawable.ic_extension_xls;
            case "gif":
                return R.drawable.ic_extension_gif;
            case "htm":
            case "html":
            case "xht":
            case "xhtml":
                return R.drawable.ic_extension_html;
            case "jpg":
            case "jpeg":
            case "jpe":
            case "jfif":
                return R.drawable.ic_extension_jpg;
            case "png":
                return R.drawable.ic_extension_png;
            case "svg":
            case "svgz":
                return R.drawable.ic_extension_svg;
            case "xml":
                return R.drawable.ic_extension_xml;
            case "zip":
            case "zipx":
                return R.drawable.ic_extension_zip;
            case "tif":
                return R.drawable.ic_extension_tif;
            default:
                return R.drawable.ic_extension_txt;
        }
    }

    /**
     * Parses size as a decimal byte count, so a non-numeric value or one beyond int range throws
     * NumberFormatException. Units step by powers of 1000, each branch needs strictly more than
     * its threshold, and the quotient is truncated. So "1500000" gives 1 with the MB unit, while
     * exactly "1000" stays 1000 with the byte unit.
     */
    public static String getSizeWithUnit(Context context, String size) {
        Integer sizeInt = Integer.valueOf(size);
        if(sizeInt > Math.pow(10, 9)){
            return String.format("%s %s", (int)(sizeInt / Math.pow(10, 9)), context.getResources().getString(R.string.fp_gb_unit));
        }else if(sizeInt > Math.pow(10, 6)){
            return String.format("%s %s", (int)(sizeInt / Math.pow(10, 6)), context.getResources().getString(R.string.fp_mb_unit));
        }else if(sizeInt > Math.pow(10, 3)){
            return String.format("%s %s", (int)(sizeInt / Math.pow(10, 3)), context.getResources().getString(R.string.fp_kb_unit));
        }else{
            return String.format("%s %s", sizeInt, context.getResources().getString(R.string.fp_b_unit));
        }
    }

    /**
     * Returns the text after the last dot with its case kept, so "Report.PDF" gives "PDF". A path
     * with no dot, or whose only dot is the first character as in ".profile", returns "%20"
     * instead.
     */
    public static String getExtensionByPath(String path){
        String extension = "%20";
        int lastIndex = path.lastIndexOf('.');
        if(lastIndex > 0){
            extension = path.substring(lastIndex + 1);
        }
        return extension;
    }
}
