/*
 * Checks how CommonUtil's showTag formats text for each html flag, and how replace handles every
 * match, an empty search string and null input.
 */
package norriria.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CommonUtilTest {

    @Test
    public void showTagEscapesAndBreaksLinesByHtmlFlag() {
        String text = "<b>a</b>\nb";
        assertEquals("&lt;b>a&lt;/b><br>b", CommonUtil.showTag(text, 0));
        assertEquals("<b>a</b><br>b", CommonUtil.showTag(text, 1));
        // Flag 2 leaves the text untouched: no escaping and no <br>.
        assertEquals(text, CommonUtil.showTag(text, 2));
    }

    @Test
    public void replaceChangesEveryMatch() {
        assertEquals("x--y--z", CommonUtil.replace("x-y-z", "-", "--"));
        // An empty search string changes nothing.
        assertEquals("abc", CommonUtil.replace("abc", "", "-"));
        // Null input comes back as null.
        assertEquals(null, CommonUtil.replace(null, "a", "b"));
    }
}
