/*
 * Drives the guestbook's list paging and password-checked delete against a real database reached
 * through DbCon. Before each test the GUESTBOOK table is emptied and refilled with seven entries,
 * seq 1 to 7, each with password "pw" plus its seq. The page helper then reads one page back as a
 * single list.
 */
package norriria.chap10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import norriria.common.DbCon;

import org.junit.Before;
import org.junit.Test;

/** The guestbook's jobs through its handlers; needs the schema loaded (README). */
public class GuestbookTest {

    @Before
    public void sevenEntries() throws SQLException {
        try (Connection conn = new DbCon().getConnection()) {
            // Emptying the table first gives every test the same seven rows, whatever ran before
            // it.
            conn.createStatement().executeUpdate("DELETE FROM GUESTBOOK");
            PreparedStatement ps = conn.prepareStatement(
                    "INSERT INTO GUESTBOOK (SEQ, NAME, SUBJECT, CONTENT, PASSWORD, LOGTIME) VALUES (?, ?, ?, ?, ?, SYSDATE)");
            for (int seq = 1; seq <= 7; seq++) {
                ps.setInt(1, seq);
                ps.setString(2, "손님" + seq);
                ps.setString(3, "제목" + seq);
                ps.setString(4, "내용" + seq);
                ps.setString(5, "pw" + seq);
                ps.executeUpdate();
            }
        }
    }

    /** The seqs that a page lists, after the total that it counts. */
    private List<Integer> page(int cpage) throws SQLException {
        ListHandler list = new ListHandler();
        list.setCpage(cpage);
        List<Integer> seqs = new ArrayList<>();
        for (Object article : list.getList())
            seqs.add(((ArticleBean) article).getSeq());
        // The total goes in front, so the result reads [total, seq, seq, ...].
        seqs.add(0, list.getTotal());
        return seqs;
    }

    @Test
    public void listShowsFiveNewestPerPage() throws SQLException {
        // With 7 rows and five per page, page 1 shows seqs 7 to 3, newest first, and page 2 shows
        // 2 and 1. Page 0 lists the same as page 1.
        assertEquals(Arrays.asList(7, 7, 6, 5, 4, 3), page(1));
        assertEquals(Arrays.asList(7, 2, 1), page(2));
        assertEquals(Arrays.asList(7, 7, 6, 5, 4, 3), page(0));
    }

    @Test
    public void deleteNeedsThePassword() throws SQLException {
        DeleteHandler delete = new DeleteHandler();
        delete.setSeq(3);
        delete.setPassword("wrong");
        assertEquals("비밀번호가 틀리거나 없는 게시물입니다.",
                assertThrows(SQLException.class, delete::doDelete).getMessage());

        delete.setPassword("pw3");
        delete.doDelete();
        // With seq 3 gone the total drops to 6, and page 1 pulls in seq 2 to fill its fifth place.
        assertEquals(Arrays.asList(6, 7, 6, 5, 4, 2), page(1));
    }
}
