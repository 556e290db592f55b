/*
 * Deletes one guestbook entry by sequence number, but only when its stored password matches. seq
 * and password come from the inherited ArticleBean properties, so both must be set before doDelete
 * is called.
 */
package norriria.chap10;

import norriria.common.DbCon;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DeleteHandler extends ArticleBean 
{
	static final String QUERY_DELETE = "DELETE FROM GUESTBOOK"
									+ " WHERE SEQ = ?"
									+ " AND PASSWORD = ?";

	public DeleteHandler() 
	{
		super();
	}

    public void doDelete()
        throws SQLException
    {
        Connection conn = null;
        PreparedStatement pstmt = null;
        try
        {
            conn = new DbCon().getConnection();
            pstmt = conn.prepareStatement(QUERY_DELETE);
            pstmt.setInt(1, getSeq());
            pstmt.setString(2, getPassword());
            int count = pstmt.executeUpdate();
            pstmt.close();
            // Zero rows covers both a wrong password and a missing entry, so the caller gets the
            // same error for either case.
            if(count == 0)
                throw new SQLException("\uBE44\uBC00\uBC88\uD638\uAC00 \uD2C0\uB9AC\uAC70\uB098 \uC5C6\uB294 \uAC8C\uC2DC\uBB3C\uC785\uB2C8\uB2E4.");
        }
        catch(SQLException e)
        {
            throw e;
        }
        finally
        {
            try
            {
                conn.close();
            }
            catch(SQLException sqlexception) { }
        }
    }
}
