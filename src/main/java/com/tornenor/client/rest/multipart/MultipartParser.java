/*
 * Decodes a multipart/form-data body into text parameters and file attachments, which the getters
 * read from insertion-ordered maps. parse splits the body on the boundary and cuts each part at
 * its first blank line into headers and content. A part whose headers carry a filename becomes an
 * attachment, and any other part becomes a parameter. Repeated calls add to the same maps.
 */
package com.tornenor.client.rest.multipart;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits a multipart/form-data body into its plain parameters and its file attachments.
 */
public class MultipartParser {
    /**
     * The leading ';' or space keeps this from matching inside filename="...". In form-data;
     * name="f"; filename="a.txt" it finds f, not a.txt.
     */
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final Map<String, String> parameters = new LinkedHashMap<>();
    private final Map<String, List<MultipartHttpAttachment>> attachments = new LinkedHashMap<>();

    /**
     * @param boundary the delimiter line, with or without its leading "--"
     */
    public void parse(String boundary, byte[] body, String encoding) throws UnsupportedEncodingException {
        String delimiter = boundary.startsWith("--") ? boundary : "--" + boundary;
        // ISO-8859-1 maps each byte to one char and back, so string offsets here equal byte
        // offsets and getBytes later restores the file bytes unchanged.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(delimiter))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            // gap is the length of the separator that was found: 4 for CRLF CRLF, 2 for LF LF.
            int gap = 4;
            if (headerEnd < 0) {
                headerEnd = part.indexOf("\n\n");
                gap = 2;
            }
            if (headerEnd < 0) {
                continue; // preamble or the closing "--"
            }
            String headers = new String(part.substring(0, headerEnd).getBytes(StandardCharsets.ISO_8859_1), encoding);
            String content = part.substring(headerEnd + gap);
            // The last line break belongs to the next delimiter line, not to the content, so only
            // one is removed.
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            } else if (content.endsWith("\n")) {
                content = content.substring(0, content.length() - 1);
            }
            Matcher name = NAME.matcher(headers);
            if (!name.find()) {
                continue;
            }
            Matcher fileName = FILE_NAME.matcher(headers);
            // Every file part is kept in body order under its field name, and an empty filename
            // still counts as a file.
            if (fileName.find()) {
                List<MultipartHttpAttachment> list = attachments.get(name.group(1));
                if (list == null) {
                    list = new ArrayList<>();
                    attachments.put(name.group(1), list);
                }
                list.add(new MultipartHttpAttachment(fileName.group(1), header(headers, "Content-Type"),
                        content.getBytes(StandardCharsets.ISO_8859_1)));
            } else if (!parameters.containsKey(name.group(1))) {
                parameters.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), encoding));
            }
        }
    }

    /**
     * Matches a header name without regard to case and returns its trimmed value, or null. The
     * empty first line before the headers has no colon and is passed over.
     */
    private static String header(String headers, String headerName) {
        for (String line : headers.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(headerName)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }

    public Iterator<String> getParameterNames() {
        return parameters.keySet().iterator();
    }

    public String getParameter(String name) {
        return parameters.get(name);
    }

    public Iterator<String> getAttachmentNames() {
        return attachments.keySet().iterator();
    }

    public MultipartHttpAttachment[] getAttachmentValues(String name) {
        List<MultipartHttpAttachment> list = attachments.get(name);
        return list == null ? null : list.toArray(new MultipartHttpAttachment[0]);
    }
}
