/*
 * Exercises the board's write, reply, modify, view, delete and controller dispatch against a real
 * BOARD table, which is emptied before each test. The helpers mirror the pages. open fetches the
 * bean a page would show for an act. write submits that bean's thread fields back with new text.
 * load reads one article into the view handler's own properties. The controller test mocks the
 * servlet request and dispatcher, so no container is needed.
 */
package norriria.chap10.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import norriria.chap10.Controller;
import norriria.common.CommonUtil;
import norriria.common.DbCon;

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

/** The board's jobs through the handlers as its pages call them; needs the schema loaded (README). */
public class BbsTest {

    @Before
    public void emptyBoard() throws SQLException {
        try (Connection conn = new DbCon().getConnection()) {
            conn.createStatement().executeUpdate("DELETE FROM BOARD");
        }
    }

    /** Saves as save.jsp does, with the form's fields taken from the bean the form page showed. */
    private int write(String act, BbsArticleBean form, String subject, String content, int html) throws Exception {
        // The act decides the kind of save: BWRITE.DO for a new article, BREPLY.DO for a reply,
        // BMODIFY.DO for an edit.
        BbsWriteHandler write = new BbsWriteHandler();
        write.setAct(act);
        if (form != null) {
            write.setSeq(form.getSeq());
            write.setRef(form.getRef());
            write.setStep(form.getStep());
            write.setLev(form.getLev());
            // For a reply, the form was opened on the parent, so the parent's seq becomes pseq.
            // Other acts keep the form's own pseq.
            write.setPseq("BREPLY.DO".equals(act) ? form.getSeq() : form.getPseq());
        }
        // The request arrives decoded as ISO-8859-1; the handler turns it back into Korean.
        write.setName(CommonUtil.toEng("홍길동"));
        write.setSubject(CommonUtil.toEng(subject));
        write.setContent(CommonUtil.toEng(content));
        write.setPassword("pw");
        write.setHtml(html);
        write.doWrite();
        // After doWrite the handler holds the saved article's seq, which the tests use as its id.
        return write.getSeq();
    }

    private BbsArticleBean open(String act, int seq, String passwd) throws SQLException {
        BbsViewHandler view = new BbsViewHandler();
        view.setAct(act);
        view.setSeq(seq);
        view.setPasswd(passwd);
        // Returns the bean for the given act. For BMODIFY with a wrong password it returns null.
        return view.getOne();
    }

    private BbsViewHandler load(int seq) throws SQLException {
        BbsViewHandler view = new BbsViewHandler();
        view.setSeq(seq);
        // Fills the handler's own getters rather than returning a bean. For a deleted seq the
        // subject stays null.
        view.getArticle();
        return view;
    }

    private void delete(int seq, String passwd) throws SQLException {
        BbsDeleteHandler delete = new BbsDeleteHandler();
        delete.setSeq(seq);
        delete.setPasswd(passwd);
        delete.doDelete();
    }

    @Test
    public void writeSavesContentAndGivesTheNextRef() throws Exception {
        int first = write("BWRITE.DO", null, "첫 글", "안녕\n하세요", 0);
        int second = write("BWRITE.DO", null, "둘째 글", "b", 0);
        int third = write("BWRITE.DO", null, "셋째 글", "c", 0);

        BbsViewHandler saved = load(first);
        assertEquals("첫 글", saved.getSubject());
        assertEquals("안녕\n하세요", saved.getContent());
        // Each new article takes the next ref, so three writes give consecutive refs.
        assertEquals(saved.getRef() + 1, load(second).getRef());
        assertEquals(saved.getRef() + 2, load(third).getRef());
    }

    @Test
    public void viewCountsHitsAndFormatsByHtmlFlag() throws Exception {
        int text = write("BWRITE.DO", null, "글", "<b>a</b>\nb", 0);
        int html = write("BWRITE.DO", null, "글", "<b>a</b>\nb", 1);

        // Each BVIEW open adds one hit and returns the new count, so the first open reads 1 and
        // the second reads 2.
        assertEquals(1, open("BVIEW", text, null).getHit());
        BbsArticleBean again = open("BVIEW", text, null);
        assertEquals(2, again.getHit());
        // With html 0 only '<' is escaped and the newline becomes <br>. With html 1 the tags pass
        // through unchanged.
        assertEquals("&lt;b>a&lt;/b><br>b", again.getContent());
        assertEquals("<b>a</b><br>b", open("BVIEW", html, null).getContent());
    }

    @Test
    public void replyJoinsTheThreadAndShiftsEarlierReplies() throws Exception {
        int parent = write("BWRITE.DO", null, "부모", "p", 1);
        BbsArticleBean form = open("BREPLY", parent, null);
        // The reply form starts blank apart from its thread fields. Its html is 0 even though the
        // parent was written with html 1.
        assertNull(form.getName());
        assertEquals(0, form.getHtml());
        int first = write("BREPLY.DO", form, "답 1", "r1", 0);
        int second = write("BREPLY.DO", open("BREPLY", parent, null), "답 2", "r2", 0);

        BbsViewHandler reply = load(second);
        assertEquals(load(parent).getRef(), reply.getRef());
        // The newest reply sits right under the parent at step 1, level 1, and pushes the earlier
        // reply down to step 2.
        assertEquals(1, reply.getStep());
        assertEquals(1, reply.getLev());
        assertEquals(parent, reply.getPseq());
        assertEquals(2, load(first).getStep());
        assertEquals(2, load(parent).getReply());
    }

    @Test
    public void modifyNeedsThePasswordAndSavesTheChanges() throws Exception {
        int seq = write("BWRITE.DO", null, "글", "old", 0);
        // A wrong password gives no bean at all, so the modify form has nothing to show.
        assertNull(open("BMODIFY", seq, "wrong"));

        write("BMODIFY.DO", open("BMODIFY", seq, "pw"), "고친 글", "고친 내용", 0);
        BbsViewHandler saved = load(seq);
        assertEquals("고친 글", saved.getSubject());
        assertEquals("고친 내용", saved.getContent());
    }

    @Test
    public void deleteRefusesWrongPasswordAndRepliedArticles() throws Exception {
        int parent = write("BWRITE.DO", null, "부모", "p", 0);
        int reply = write("BREPLY.DO", open("BREPLY", parent, null), "답", "r", 0);

        // An article that has a reply is refused before its password is considered.
        assertEquals("답글이 있어서 삭제할 수 없습니다.",
                assertThrows(SQLException.class, () -> delete(parent, "pw")).getMessage());
        assertEquals("비밀번호가 틀립니다.",
                assertThrows(SQLException.class, () -> delete(reply, "wrong")).getMessage());
        delete(reply, "pw");
        assertNull(load(reply).getSubject());
        // Deleting the reply removes it and brings the parent's reply count back from 1 to 0.
        assertEquals(0, load(parent).getReply());
    }

    private HttpServletRequest forward(String act) throws Exception {
        Controller controller = new Controller();
        // init runs before doGet, as a servlet container would call it.
        controller.init();
        HttpServletRequest request = mock(HttpServletRequest.class);
        when(request.getParameter("act")).thenReturn(act);
        RequestDispatcher dispatcher = mock(RequestDispatcher.class);
        when(request.getRequestDispatcher(anyString())).thenReturn(dispatcher);
        controller.doGet(request, mock(HttpServletResponse.class));
        // Both known and unknown acts end in exactly one forward of the same request.
        verify(dispatcher).forward(eq(request), any());
        return request;
    }

    @Test
    public void controllerForwardsKnownActsAndSendsUnknownOnesToError() throws Exception {
        verify(forward("BVIEW")).getRequestDispatcher("/bbs/view.jsp");

        HttpServletRequest request = forward("NOPE");
        verify(request).getRequestDispatcher("/error.jsp");
        ArgumentCaptor<Exception> error = ArgumentCaptor.forClass(Exception.class);
        // The error travels as the standard JSP error attribute, so the error page can read its
        // message.
        verify(request).setAttribute(eq("javax.servlet.jsp.jspException"), error.capture());
        assertEquals("지정되지 않은 작업입니다.", error.getValue().getMessage());
    }
}
