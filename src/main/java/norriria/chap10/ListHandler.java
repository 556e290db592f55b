/*
 * Reads one page of guestbook entries. getList first stores the total row count for getTotal, then
 * runs the paging query for the current cpage and pageSize on the same connection, copying each
 * row into an ArticleBean. setCpage and setPageSize must therefore be called before getList, and
 * getTotal reflects the table only after getList has run.
 */
package norriria.chap10;

import norriria.common.DbCon;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

public class ListHandler 
{

	static final String QUERY_COUNT = "SELECT COUNT(*) FROM GUESTBOOK";
	
	/**
	 * ROWNUM is numbered inside the subquery along the hinted descending scan of PK_GUESTBOOK, so
	 * the outer filter keeps positions in the range (start, end].
	 */
	static final String QUERY_LIST =
    		"SELECT * "
        		+ "FROM (SELECT /*+ INDEX_DESC(GUESTBOOK PK_GUESTBOOK) */ ROWNUM RSEQ"
        		+ ", SEQ, NAME, EMAIL, HOMEPAGE, SUBJECT, CONTENT, LOGTIME"
        		+ " FROM GUESTBOOK"
        		+ " WHERE ROWNUM <= ?"
        	+ ") A WHERE A.RSEQ > ?";

	private int pageSize = 5;
	private int cpage 	 = 1;
	private int total;
	public ListHandler(){}
	
	public Collection getList() throws SQLException
	{
		Connection conn 	= null;
		PreparedStatement ps = null;
		ResultSet rs 		= null;
		ArrayList list 		= new ArrayList();
		try
		{
			conn = new DbCon().getConnection();
			ps = conn.prepareStatement(QUERY_COUNT);
			rs = ps.executeQuery();
			if(rs.next())
			    total = rs.getInt(1);
			rs.close();
			ps.close();
			// With pageSize 5 and cpage 3, endNo is 15 and the lower bound is 10, which selects
			// rows 11 to 15.
			int endNo = pageSize * cpage;
			ps = conn.prepareStatement(QUERY_LIST);
			ps.setInt(1, endNo);
			ps.setInt(2, endNo - pageSize);
			rs = ps.executeQuery();
			do
			{
			    if(!rs.next())
			        break;
				final ArticleBean ab = new ArticleBean();
			    ab.setSeq(rs.getInt("seq"));
			    ab.setName(rs.getString("name"));
			    ab.setEmail(rs.getString("email"));
			    ab.setHomepage(rs.getString("homepage"));
			    ab.setSubject(rs.getString("subject"));
			    ab.setContent(rs.getString("content"));
			    ab.setLogtime(rs.getTimestamp("logtime"));
			    list.add(ab);
			} while(true);
			rs.close();
			ps.close();
		}
		catch(SQLException e)
		{
			throw e;
		}
		finally
		{
		    conn.close();
		}
		return list;
	}

		
    public int getTotal()
    {
        return total;
    }

    public void setCpage(int cpage)
    {
        // Values below 1 become 1, so the first page starts after row 0.
        if(cpage < 1)
            cpage = 1;
        this.cpage = cpage;
    }

    public void setPageSize(int pageSize)
    {
        this.pageSize = pageSize;
    }

    public int getCpage()
    {
        return cpage;
    }

    public int getPageSize()
    {
        return pageSize;
    }

}
