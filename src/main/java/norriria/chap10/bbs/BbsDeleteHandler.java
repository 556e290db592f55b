/*
 * Deletes a board post after checking it through BbsViewHandler on a separate connection. The post
 * must exist, passwd must equal its stored password, and the post must have no replies. The delete
 * and the decrement of the parent's reply count then run in one transaction, so they are committed
 * together or rolled back together.
 */
package norriria.chap10.bbs;

import norriria.common.DbCon;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class BbsDeleteHandler 
{
	private int seq;
	private String passwd;
	static final String QUERY_DELETE 
		= "DELETE FROM BOARD WHERE SEQ = :SEQ";
	static final String QUERY_REDUCE_PSEQ
	 	= "UPDATE BOARD SET REPLY = REPLY - 1 WHERE SEQ = :PSEQ";
	public BbsDeleteHandler(){}
	
	public void doDelete() throws SQLException 
	{
		Connection conn = null;
		PreparedStatement ps = null;
		BbsViewHandler one = new BbsViewHandler();
	    one.setSeq(seq);
	    one.getArticle();
	    // getArticle leaves the password null when no row matches, and this is how a missing post
	    // is detected here.
	    if(one.getPassword() == null)
	        throw new SQLException("없는 게시물입니다.");
	    if(!one.getPassword().equals(passwd))
	        throw new SQLException("비밀번호가 틀립니다.");
	    if(one.getReply() > 0)
	        throw new SQLException("답글이 있어서 삭제할 수 없습니다.");
	    try
	    {
	        conn = new DbCon().getConnection();
	        conn.setAutoCommit(false);
	        ps 	= conn.prepareStatement(QUERY_DELETE);
	        ps.setInt(1, seq);
	        int count = ps.executeUpdate();
	        ps.close();
	        if(count == 0)
	            throw new SQLException("없는 게시물입니다.");

	        ps 	= conn.prepareStatement(QUERY_REDUCE_PSEQ);
	        // pseq is the parent's SEQ. If no row has that SEQ, this update changes nothing and
	        // the result is not checked.
	        ps.setInt(1, one.getPseq());
	        ps.executeUpdate();
	        ps.close();

	        conn.commit();
	    }
	    catch(SQLException e)
	    {
	        conn.rollback();
	        throw e;
	    }
	    finally
	    {
        	try
        	{
        			conn.setAutoCommit(true);
        			conn.close();
        	}
        	catch(SQLException sqlexception) { }
	    }
	}



    public void setPasswd(String passwd)
    {
        this.passwd = passwd;
    }



    public void setSeq(int seq)
    {
        this.seq = seq;
    }
}
