package norriria.common;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ClobUtil {
    static final String QUERY_CONTENT = "UPDATE BOARD SET CONTENT = ? WHERE SEQ = ?";

    //현재 행의 CLOB 컬럼을 문자열로 읽는다.
    public String getClob(ResultSet rs, String column) throws SQLException {
        Clob clob = rs.getClob(column);
        if (clob == null) return null;
        return clob.getSubString(1, (int) clob.length());
    }

    //seq 게시물의 CONTENT에 내용을 쓴다. 호출한 쪽의 트랜잭션 안에서 쓰므로 commit도 close도 하지 않는다.
    public void setClob(Connection conn, int seq, String content) throws SQLException {
        PreparedStatement ps = conn.prepareStatement(QUERY_CONTENT);
        try {
            ps.setString(1, content);
            ps.setInt(2, seq);
            ps.executeUpdate();
        } finally {
            ps.close();
        }
    }
}
