/*
 * Reads a text asset line by line and turns the space-separated integers after the first '=' on
 * each line into Entry records of four numbers each. fieldIndex carries the field position across
 * lines, so entries fill four values at a time whatever the line breaks, and only clear starts a
 * fresh entry. Callers read the results with size and get.
 */
package com.torlarel.munchimo;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class ConfigTable {

    /**
     * Grows by one Entry each time a value lands in field 0; fields not yet reached stay 0.
     */
    private ArrayList<Entry> entries = new ArrayList<Entry>();

    private int entryIndex = 0;
    private int fieldIndex = 0;
    private int lineCount = 0;


    public void loadFromAssets(Context context, String configPath) {
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(configPath), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // The added space ends the last number on the line, so parseLine stores it too; a
                // line with no '=' adds nothing.
                line += " ";

                // values start two characters after the '='
                for (int startChar = 0; startChar < line.length(); startChar++) {
                    if (line.charAt(startChar) == '=') {
                        startChar += 2;
                        parseLine(startChar, line.length(), line);
                        break;
                    }
                }
            }


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Each space closes a token running from startChar up to that space. Example: "a= 3 7" becomes
     * "a= 3 7 ", the '=' is at index 1 so scanning starts at 3, storing 3 and then 7. A token that
     * is not an integer, including the empty one between two spaces, makes Integer.parseInt throw
     * NumberFormatException, which loadFromAssets does not catch.
     */
    private void parseLine(int startChar, int endChar, String line) {
        for (int i = startChar; i < endChar; i++) {
            if (line.charAt(i) == ' ') {

                // Numbers fill entries four at a time across lines. fieldIndex carries over
                // between lines until clear resets it, so 6 numbers on one line fill one entry
                // and half of the next.
                if (fieldIndex == 0) {
                    entries.add(new Entry());
                }

                entries.get(entries.size() - 1).setField(fieldIndex, Integer.parseInt(line.substring(startChar, i)));

                fieldIndex++;
                if (fieldIndex > 3) fieldIndex = 0;

                startChar = i + 1;
            }
        }
    }


    public int size() {
        return entries.size();

    }

    public Entry get(int i) {
        return entries.get(i);

    }

    public void clear() {
        entries.clear();
        fieldIndex = 0;
    }

    /**
     * Only indexes 0 to 3 store a value; any other index is ignored.
     */
    public class Entry {
        int first = 0;
        int second = 0;
        int third = 0;
        int fourth = 0;

        public void setField(int index, int value) {

            if (index == 0) first = value;
            if (index == 1) second = value;
            if (index == 2) third = value;
            if (index == 3) fourth = value;
        }
    }


}
