/*
 * Fills shared static tables once, when the class is first initialised: generator instances,
 * ranked word lists, mapping tables and a table of leet substitutions. Each word list except one
 * is loaded through ResourceLoader. The eff_large list is read line by line here, and every word
 * in it gets the same weight. The instance fields are declared but not assigned anywhere in this
 * class.
 */
package passgen;

import generators.PlainGenerator;
import generators.RuleGenerator;
import generators.SymbolGenerator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Pattern;

public final class Generators {
    public static final ArrayList wordLists = new ArrayList();
    public static final ArrayList generators = new ArrayList();
    public static final ArrayList mappings = new ArrayList();
    public static final HashMap leetMap = new HashMap();
    public ArrayList entries;
    public HashMap counts;
    public ArrayList sources;
    public ArrayList tokens;
    public HashMap replacements;
    public Pattern pattern;
    public Double ratio;
    public Integer size;
    public Locale locale;
    public Boolean enabled;
    public Long minimum;
    public Long maximum;

    static {
        // Any throwable raised while building the tables is rethrown as is, and it fails class
        // initialisation.
        try {
            // Entries keep the order they are added in, so code that reads these lists by index
            // depends on the order used here.
            generators.add(new PlainGenerator());
            generators.add(new RuleGenerator(4));
            generators.add(new RuleGenerator(1));
            generators.add(new RuleGenerator(2));
            generators.add(new RuleGenerator(3));
            generators.add(new RuleGenerator(0));
            generators.add(new SymbolGenerator());
            // Word lists are appended in this order: passwords, male_names, female_names,
            // surnames, english, then eff_large.
            HashMap passwordList = ResourceLoader.loadWords("passwords.txt");
            wordLists.add(new WordList("passwords", passwordList));
            HashMap maleNames = ResourceLoader.loadWords("male-names.txt");
            wordLists.add(new WordList("male_names", maleNames));
            HashMap femaleNames = ResourceLoader.loadWords("female-names.txt");
            wordLists.add(new WordList("female_names", femaleNames));
            HashMap surnames = ResourceLoader.loadWords("surnames.txt");
            wordLists.add(new WordList("surnames", surnames));
            HashMap english = ResourceLoader.loadWords("english.txt");
            wordLists.add(new WordList("english", english));
            HashMap effLarge = new HashMap();
            // The set drops repeated lines, but count includes every line read. For example, 10
            // lines with one repeat leave 9 words, each with weight 5.
            HashSet words = new HashSet();
            try (InputStream input = ResourceLoader.class.getResourceAsStream("/dictionaries/eff_large.txt")) {
                InputStreamReader reader = new InputStreamReader(input, "UTF-8");
                try (BufferedReader reader2 = new BufferedReader(reader)) {
                    int count = 0;
                    while (true) {
                        String line = reader2.readLine();
                        if (line == null) {
                            break;
                        }
                        words.add(line);
                        count++;
                    }
                    // Every word gets the same rank: half the number of lines read.
                    int weight = count / 2;
                    Iterator iterator = words.iterator();
                    while (iterator.hasNext()) {
                        String word = (String) iterator.next();
                        effLarge.put(word, weight);
                    }
                }
            } catch (IOException e) {
                // On a read error the list is still added below and holds only the words stored
                // before the failure.
                System.out.println("Error while reading eff_large.txt");
            }
            wordLists.add(new WordList("eff_large", effLarge));
            // The three mapping tables are each wrapped in a WordMap and keep the order first,
            // second, third.
            HashMap wordMapMap1 = MappingTables.firstTable;
            mappings.add(new WordMap(wordMapMap1));
            HashMap wordMapMap2 = MappingTables.secondTable;
            mappings.add(new WordMap(wordMapMap2));
            HashMap wordMapMap3 = MappingTables.thirdTable;
            mappings.add(new WordMap(wordMapMap3));
            // Each key is a substitute character, and its array lists the letters it can stand
            // for. '!', '1' and '|' can stand for i or l, and '7' can stand for t or l.
            leetMap.put('4', new Character[]{'a'});
            leetMap.put('@', new Character[]{'a'});
            leetMap.put('8', new Character[]{'b'});
            leetMap.put('(', new Character[]{'c'});
            leetMap.put('{', new Character[]{'c'});
            leetMap.put('[', new Character[]{'c'});
            leetMap.put('<', new Character[]{'c'});
            leetMap.put('3', new Character[]{'e'});
            leetMap.put('9', new Character[]{'g'});
            leetMap.put('6', new Character[]{'g'});
            leetMap.put('&', new Character[]{'g'});
            leetMap.put('#', new Character[]{'h'});
            leetMap.put('!', new Character[]{'i', 'l'});
            leetMap.put('1', new Character[]{'i', 'l'});
            leetMap.put('|', new Character[]{'i', 'l'});
            leetMap.put('0', new Character[]{'o'});
            leetMap.put('$', new Character[]{'s'});
            leetMap.put('5', new Character[]{'s'});
            leetMap.put('+', new Character[]{'t'});
            leetMap.put('7', new Character[]{'t', 'l'});
            leetMap.put('%', new Character[]{'x'});
            leetMap.put('2', new Character[]{'z'});
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets a checked throwable leave the static block without being
     * wrapped. Its return type lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
