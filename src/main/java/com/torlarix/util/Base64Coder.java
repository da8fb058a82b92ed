package com.torlarix.util;

import java.nio.charset.StandardCharsets;

/**
 * Base64 of a string's UTF-8 bytes, on one line, as the LMS commands carry their payloads.
 */
public class Base64Coder {

    public static String encode(String s) {
        return java.util.Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    public static String decode(String s) {
        return new String(java.util.Base64.getDecoder().decode(s.trim()), StandardCharsets.UTF_8);
    }
}
