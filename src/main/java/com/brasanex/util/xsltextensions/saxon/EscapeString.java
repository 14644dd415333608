package com.brasanex.util.xsltextensions.saxon;

public class EscapeString
{
    /**
     * Escape a string for Javascript tokens.
     */
    public static String escapeString(String str) { 
        final char[] string = str.toCharArray();
        int i = 0;

        int j = 0;
        final int len = string.length;
        // Worst case doubles the length, when every character needs a backslash.
        final char[] newString = new char[len * 2];

        while (i < len) {
            char ch = string[i++];
            switch (ch) {
                case '\\' :
                case '\"' :
                case '\t' :
                case '\r' :
                case '\n' :
                    // Falls through on purpose: the backslash goes first, then the character
                    // itself, or the letter r or n for a line break.
                    newString[j++] = '\\';
                    ch = ch == '\r' ? 'r' : ch == '\n' ? 'n' : ch;
                default:
                    newString[j++] = ch;
            }
        }

        return new String(newString, 0, j);
    }
}
