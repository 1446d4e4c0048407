/*
 * Turns chat message HTML into display text plus extracted parts, using jsoup. processMessage
 * lifts ".sys" and ".comment" elements out as leading plain text and ".preview" links out as
 * MessageAttachment objects. The other two entry points lift out tables as HTML strings or Base64
 * <img> sources as bitmaps, and return the remaining body. Each extraction removes its element
 * from the parsed document before the body is serialised, so no part appears twice.
 * ProcessedMessage receives text, previews, tables and images in that argument order.
 */
package com.telvitia.bellerageonline.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Pair;

import com.telvitia.bellerageonline.data.api.models.chat.MessageAttachment;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

public class MessageUtils {

    /**
     * Chooses the formatting in processSystemTags: comment text gets a blank line before it,
     * system text does not.
     */
    enum TAG_TYPES{
        SYS_MESS,
        COMMENT
    }

    public static ProcessedMessage processMessage(String formatMessage){
        String oldMessage = formatMessage;
        // Newlines become <br> elements before parsing, so removeElementAndLastBr has breaks to
        // delete and the final strip of "<br>" removes the rest.
        oldMessage = oldMessage.replaceAll("\n", "<br>");

        Document document = Jsoup.parse(oldMessage);
        StringBuilder comments = new StringBuilder();
        ArrayList<MessageAttachment> previews = new ArrayList<>();

        Elements sysMessElements = document.select(".sys");
        Elements commentsElements = document.select(".comment");
        Elements previewsElements = document.select(".preview");

        // Order matters: all system texts are appended before any comment, wherever they sit in
        // the message, and each removal also deletes the document's last <br>.
        processSystemTags(sysMessElements, comments, document, TAG_TYPES.SYS_MESS);
        processSystemTags(commentsElements, comments, document, TAG_TYPES.COMMENT);
        processPreviewLinks(previewsElements, document, previews);

        // The collected texts go in front of the remaining body HTML with every literal "<br>"
        // deleted. Entities are then unescaped, so "&amp;" in the body becomes "&".
        String resultMessage = comments.append(document.body().html().replaceAll("<br>","")).toString();

        resultMessage = Parser.unescapeEntities(resultMessage, true);

        return new ProcessedMessage(resultMessage, previews, null, null);
    }

    /**
     * A null message gives null text and an empty preview list. A message with no table comes back
     * unchanged; otherwise the body comes back without tables, "<p><br></p>" or "<br>", and the
     * tables are returned alongside it.
     */
    public static ProcessedMessage processMessageWithTable(String formatMessage) {
        if (formatMessage == null) {
            return new ProcessedMessage(null, new ArrayList<>(), null, null);
        }

        Document document = Jsoup.parse(formatMessage);
        Elements tablesElements = document.select("table");

        Pair<Document, List<String>> pair = processTables(tablesElements, document);
        document = pair.first;
        List<String> tables = pair.second;
        if(tables.isEmpty()){
            return new ProcessedMessage(formatMessage, null, null, null);
        }else{
            return new ProcessedMessage(document.body().html().replaceAll("<p><br></p>","").replaceAll("<br>",""), null, tables, null);
        }
    }

    /**
     * Same shape as processMessageWithTable, but for <img> elements whose src mentions base64; the
     * decoded bitmaps go in the last slot.
     */
    public static ProcessedMessage processMessageWithBase64Images(String formatMessage) {
        if (formatMessage == null) {
            return new ProcessedMessage(null, new ArrayList<>(), null, null);
        }

        Document document = Jsoup.parse(formatMessage);
        Elements imgsElements = document.select("img");

        Pair<Document, List<Bitmap>> pair = processBase64Images(imgsElements, document);
        document = pair.first;
        List<Bitmap> imgs = pair.second;
        if(imgs.isEmpty()){
            return new ProcessedMessage(formatMessage, null, null, null);
        }else{
            return new ProcessedMessage(document.body().html().replaceAll("<p><br></p>","").replaceAll("<br>",""), null, null, imgs);
        }
    }

    private static Pair<Document, List<Bitmap>> processBase64Images(Elements imgsElements, Document document) {
        List<Bitmap> bitmaps = new ArrayList<>();

        for(Element img : imgsElements){
            String data = img.attr("src");
            if(data != null && !data.isEmpty() && data.toLowerCase().contains("base64")){
                // The src is split on commas and the second piece decoded, so
                // "data:image/png;base64,<data>" yields the bytes after the comma. The element is
                // then removed from the document.
                byte[] decodedBytes = Base64.decode(data.split(",")[1], 0);
                bitmaps.add(BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length));
                img.remove();
            }
        }

        return new Pair<>(document, bitmaps);
    }

    private static Pair<Document, List<String>> processTables(Elements tablesElements, Document document) {
        List<String> tables = new ArrayList<>();

        for(Element table : tablesElements){
            table.remove();
            // Each table is rebuilt from its tag name and inner HTML, so attributes on the table
            // element itself are not kept.
            tables.add("<" + table.tagName() + ">" + table.html() + "</" + table.tagName() + ">");
        }

        return new Pair<>(document, tables);
    }

    private static void processSystemTags(Elements sysMessElements, StringBuilder comments, Document document, TAG_TYPES tag_types){
        for(Element systemTagElement : sysMessElements){

            switch (tag_types){
                case COMMENT:
                    comments.append("\n\n");
                    comments.append(systemTagElement.text());
                break;
                case SYS_MESS:
                    comments.append(systemTagElement.text());
                break;
            }
            removeElementAndLastBr(systemTagElement, document);
        }
    }

    private static void processPreviewLinks(Elements previewsElements, Document document, List<MessageAttachment> previews){
        for(Element previewElement : previewsElements){
            String mess = previewElement.text();
            String href = previewElement.attr("href");

            // The link text must contain a dot. It is split at the last dot into name and
            // extension, so "report.v2.pdf" gives "report.v2" and "pdf".
            String fileName = mess.substring(0, mess.lastIndexOf("."));
            String end = mess.substring(mess.lastIndexOf(".") + 1);
            // Takes the text after "/preview/" up to the last dot of the extension. For example,
            // ".../preview/123.pdf" gives "123".
            int idStart = href.lastIndexOf("/preview/") + 9;
            int idEnd = href.lastIndexOf('.');
            // When the href has no dot after the id, as in "a.b/preview/123", idEnd lies before
            // idStart and the id runs to the end of the href, giving "123".
            String fileId = href.substring(idStart, idEnd >= idStart ? idEnd : href.length());

            previews.add(new MessageAttachment(fileId, href, fileName, end));
            removeElementAndLastBr(previewElement, document);
        }
    }

    /**
     * Removes the element, then the last <br> anywhere in the document, which need not be the one
     * beside the element. When no <br> is left, only the element goes.
     */
    private static void removeElementAndLastBr(Element element, Document document){
        element.remove();
        Elements brElements = document.select("br");
        if(brElements.size() > 0){
            brElements.get(brElements.size() - 1).remove();
        }
    }
}
