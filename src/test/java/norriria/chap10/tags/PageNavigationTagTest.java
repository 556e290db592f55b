/*
 * Checks the page navigation tag together with its child tags, using mocks for the page context,
 * writer and body content. runChild plays the container's part for one child tag: it hands the
 * child a body and its parent, then lets the child pass the value to the parent. The first test
 * sets cpage and link this way, then checks the printed links. The second checks that a child with
 * no enclosing navigation tag is refused.
 */
package norriria.chap10.tags;

import static org.junit.Assert.assertThrows;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.junit.Test;

public class PageNavigationTagTest {

    private static void runChild(BodyTagSupport child, PageNavigationTag parent, String body) throws JspException {
        BodyContent bc = mock(BodyContent.class);
        when(bc.getString()).thenReturn(body);
        child.setParent(parent);
        child.setBodyContent(bc);
        // Calling doAfterBody directly makes the child read the mocked body string and pass the
        // value on to its parent.
        child.doAfterBody();
    }

    @Test
    public void writesEveryPageLinkedButTheCurrentOne() throws Exception {
        PageContext pageContext = mock(PageContext.class);
        JspWriter out = mock(JspWriter.class);
        when(pageContext.getOut()).thenReturn(out);
        PageNavigationTag nav = new PageNavigationTag();
        nav.setPageContext(pageContext);
        nav.setTotal(12);
        nav.setPageSize(5);

        nav.doStartTag();
        // The padded body "\n 2 \n" still sets cpage 2, so the child tags trim their bodies.
        runChild(new CpageTag(), nav, "\n 2 \n");
        runChild(new LinkTag(), nav, "\n list?cpage= \n");
        nav.doEndTag();

        // Total 12 with page size 5 gives (12 + 4) / 5 = 3 pages. Page 2 is the current one, so it
        // is printed bare, and every number is followed by a space.
        verify(out).print("<a href=\"list?cpage=1\">1</a> 2 <a href=\"list?cpage=3\">3</a> ");
    }

    @Test
    public void childTagsOutsideNavigationAreRefused() {
        // With a null parent, both child tags throw JspTagException.
        assertThrows(JspTagException.class, () -> runChild(new CpageTag(), null, "1"));
        assertThrows(JspTagException.class, () -> runChild(new LinkTag(), null, "list?cpage="));
    }
}
