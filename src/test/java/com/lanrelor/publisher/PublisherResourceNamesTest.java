/*
 * Scans the publisher's Java sources for resource names beginning gp_ or gpa_ and checks that each
 * resolves through the app's generated R classes by reflection. A name passed to a known helper
 * call must exist under that call's resource type. Any other such literal only has to exist under
 * one of eight types. Names built at run time are listed in BUILT and checked directly. Missing
 * names are collected rather than failing at once, so one run reports them all.
 */
package com.lanrelor.publisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every resource name the publisher code asks for, read from its sources, is found the way
 * RViewHelper finds it (a field of the app package's R$type) and resolves to a resource of that type.
 */
@RunWith(RobolectricTestRunner.class)
public class PublisherResourceNamesTest {

    /**
     * Maps each helper method name to the R type it looks names up in. Calls not in this map are
     * ignored by the call scan.
     */
    private static final Map<String, String> TYPE_OF_CALL = Map.ofEntries(
            Map.entry("getLayoutIdByName", "layout"), Map.entry("findLinerLayoutByName", "layout"),
            Map.entry("getViewIdByName", "id"), Map.entry("findViewByName", "id"), Map.entry("findView", "id"),
            Map.entry("getStringIdByName", "string"), Map.entry("getDrawableIdByName", "drawable"),
            Map.entry("getDrawableByName", "drawable"), Map.entry("getColorIdByName", "color"),
            Map.entry("getColorByName", "color"), Map.entry("getDimenIdByName", "dimen"), Map.entry("getDimen", "dimen"),
            Map.entry("findDimensionByName", "dimen"), Map.entry("getAnimIdByName", "anim"),
            Map.entry("getStyleIdByName", "style"));
    /**
     * These are the types the literal scan tries in turn. attr is not among them, so attr names
     * are checked only through BUILT.
     */
    private static final String[] TYPES = {"layout", "id", "string", "drawable", "color", "dimen", "anim", "style"};

    /** Names the code builds at run time (recommend badges, share margins, one-key page animations, VerifyCodeView attrs). */
    private static final String[][] BUILT = {
            {"id", "gpa_lm_iv_login_recommend_2", "gpa_lm_iv_login_recommend_3", "gpa_lm_iv_login_recommend_4",
                    "gpa_lm_iv_login_recommend_6", "gpa_lm_iv_login_recommend_7"},
            {"dimen", "gp_dp_5", "gp_dp_6", "gp_dp_10", "gp_dp_20"},
            {"anim", "in_activity", "out_activity"},
            {"attr", "vcTextColor", "vcTextCount", "vcTextSize", "vcDividerWidth", "vcTextFont", "vcWrapper",
                    "vcWrapperColor", "vcNextWrapperColor", "vcWrapperStrokeWidth"}};

    private final Context app = RuntimeEnvironment.getApplication();

    /** RViewHelper.getResourceIdByName: the int field `name` of the nested class `<package>.R$type`, 0 when missing. */
    private int lookUp(String type, String name) {
        try {
            // Class.forName and getField both throw subclasses of ReflectiveOperationException. A
            // missing type class and a missing field therefore both end at 0.
            return Class.forName(app.getPackageName() + ".R$" + type).getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    private void assertResource(String type, String name, List<String> missing) {
        int id = lookUp(type, name);
        // Records the name as "type/name" instead of failing, so that every missing name is
        // reported together.
        if (id == 0) {
            missing.add(type + "/" + name);
        } else if (!type.equals("id")) {
            assertEquals(name, type, app.getResources().getResourceTypeName(id));
        }
    }

    @Test
    public void everyNameThePublisherAsksForExists() throws IOException {
        // Group 1 is the method name before the bracket and group 2 a first argument starting gp_
        // or gpa_. The last character must be a letter or digit, so prefixes ending in an
        // underscore, which the code completes at run time, are skipped. For example,
        // getViewIdByName("gpa_sa_btn_login") gives getViewIdByName and gpa_sa_btn_login.
        Pattern call = Pattern.compile("(\\w+)\\s*\\(\\s*\"(gpa?_\\w*[^_\\W])\"");
        // Matches the same names in any string literal, so names already found by the call pattern
        // are checked a second time here.
        Pattern literal = Pattern.compile("\"(gpa?_\\w*[^_\\W])\"");
        List<String> missing = new ArrayList<>();
        int checked = 0;
        // The relative path depends on the test running with the module directory as its working
        // directory.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java/com/lanrelor/publisher"))) {
            for (Path file : files.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList())) {
                String source = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                Matcher m = call.matcher(source);
                while (m.find()) {
                    String type = TYPE_OF_CALL.get(m.group(1));
                    if (type != null) {
                        assertResource(type, m.group(2), missing);
                        checked++;
                    }
                }
                // names kept in variables first (a toast chosen by a branch, an icon per login type...)
                m = literal.matcher(source);
                while (m.find()) {
                    String name = m.group(1);
                    // A name counts as present if any of the eight types holds a nonzero field for
                    // it; otherwise it is recorded under "?".
                    if (Stream.of(TYPES).noneMatch(t -> lookUp(t, name) != 0)) {
                        missing.add("?/" + name);
                    }
                    checked++;
                }
            }
        }
        for (String[] built : BUILT) {
            // Entry 0 of each row is the type and the rest are names, which is why the loop starts
            // at 1.
            for (int i = 1; i < built.length; i++) {
                assertResource(built[0], built[i], missing);
            }
        }
        // Requiring more than 500 matches guards against a scan that finds too little, such as one
        // with a broken pattern.
        assertTrue("too few names found: " + checked, checked > 500);
        // Comparing against an empty list puts every missing name in the failure message.
        assertEquals("missing resources", new ArrayList<String>(), missing);
    }
}
