/*
 * Reads a whole text file into a list of its lines, decoded with the given charset.
 */
package cn.belbevo.tsdk.demo.utils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FileUtils2 {

    /**
     * Line terminators are dropped. An empty file gives an empty list, but a missing file or an
     * unknown charset gives null, so callers must check for null.
     */
    public static List<String> readLines(String path, String charsetName) {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(path), charsetName))) {
            List<String> lines = new ArrayList<>();
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
            return lines;
        } catch (IOException e) {
            return null;
        }
    }
}
