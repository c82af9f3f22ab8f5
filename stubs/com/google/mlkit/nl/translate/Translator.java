// Stand-in for ML Kit's on-device translator: word by word from words.tsv, unknown words kept.
package com.google.mlkit.nl.translate;

import android.app.ActivityThread;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Translator {
    // Language pairs whose model counts as downloaded on this device.
    static final Set<String> downloadedPairs = new HashSet<>();
    private static final Pattern WORD = Pattern.compile("\\p{L}+");
    private static List<String[]> table;

    private final TranslatorOptions options;
    private boolean closed;

    Translator(TranslatorOptions options) {
        this.options = options;
    }

    public TranslateTask downloadModelIfNeeded() {
        String pair = options.sourceCode + "-" + options.targetCode;
        if (column(options.sourceCode) < 0 || column(options.targetCode) < 0) {
            return new TranslateTask(null, new Exception("No translation model for " + pair));
        }
        // No model is fetched in this stub: a connected network is enough to mark the pair as
        // downloaded for the rest of the process.
        if (!downloadedPairs.contains(pair)) {
            ConnectivityManager cm = (ConnectivityManager) ActivityThread.currentApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cm.getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                return new TranslateTask(null, new Exception("No internet connection to download the " + pair + " model"));
            }
            downloadedPairs.add(pair);
        }
        return new TranslateTask(null, null);
    }

    public TranslateTask translate(String text) {
        String pair = options.sourceCode + "-" + options.targetCode;
        if (closed || !downloadedPairs.contains(pair)) {
            return new TranslateTask(null, new IllegalStateException("Model " + pair + " is not ready"));
        }
        int from = column(options.sourceCode), to = column(options.targetCode);
        Matcher m = WORD.matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String word = m.group(), found = word;
            // Each word is looked up on its own and the first row that matches ignoring case wins,
            // whereas ML Kit translates whole sentences with a neural model.
            for (String[] row : table.subList(1, table.size())) {
                if (row[from].equalsIgnoreCase(word)) {
                    found = Character.isUpperCase(word.charAt(0))
                            ? Character.toUpperCase(row[to].charAt(0)) + row[to].substring(1) : row[to];
                    break;
                }
            }
            m.appendReplacement(out, Matcher.quoteReplacement(found));
        }
        m.appendTail(out);
        return new TranslateTask(out.toString(), null);
    }

    public void close() {
        closed = true;
    }

    private static synchronized int column(String code) {
        if (table == null) {
            table = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    Translator.class.getResourceAsStream("words.tsv"), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.startsWith("#")) {
                        table.add(line.split("\t"));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Word table missing", e);
            }
        }
        return Arrays.asList(table.get(0)).indexOf(code);
    }
}
