/*
 * Loads one board post into its own inherited fields and prepares it for the page named by act.
 * getOne always calls getArticle first. For BVIEW it counts a hit and formats the content; for
 * BREPLY it blanks the author fields so the bean can serve as a reply form while keeping ref, step
 * and lev; for BMODIFY it checks passwd. Any other act returns the post as loaded. seq must be set
 * before either getOne or getArticle is called.
 */
package norriria.chap10.bbs;

import norriria.common.ClobUtil;
import norriria.common.CommonUtil;
import norriria.common.DbCon;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BbsViewHandler extends BbsArticleBean 
{

	static final String QUERY_ONE 
		= "SELECT SEQ, REF, STEP, LEV, HIT, NAME, EMAIL, HOMEPAGE,"
		+ " SUBJECT, LOGTIME, CONTENT, HTML, HIT, PSEQ, REPLY, PASSWORD"
		+ " FROM BOARD WHERE "
		+ " SEQ = :SEQ";

	static final String QUERY_HIT 
		= "UPDATE BOARD SET HIT = HIT + 1"
		+ " WHERE SEQ = :SEQ";

	private String act;
    private String passwd;

	public BbsViewHandler() 
	{
		super();
	}
		
    public BbsArticleBean getOne()
    	throws SQLException
    {
    	getArticle();
    	if("BVIEW".equals(act))
    	{
    		setCountHit();
    		setContent(CommonUtil.showTag(getContent(), getHtml()));
    	} 
    	else if("BREPLY".equals(act))
    	{
    	    setName(null);
    	    setEmail(null);
    	    setHomepage(null);
    	    setPassword(null);
    	    setContent(CommonUtil.showTag(getContent(), getHtml()));
    	    // Cleared after the content is formatted, so the reply starts with the html flag at 0.
    	    setHtml(0);
    	}
    	else if("BMODIFY".equals(act))
    	{
    	    if(getPassword() == null)
    	        throw new SQLException("없는 게시물입니다.");
    	    // A wrong password returns null rather than throwing, so the caller must treat null as
    	    // a rejected edit.
    	    if(!getPassword().equals(passwd))
    	        return null;
       	}
        return this;
    }

    public void getArticle()
    	throws SQLException
    {
        Connection conn 	= null;
        PreparedStatement ps 	= null;
        ResultSet rs 		= null;
        try
        {
            conn = new DbCon().getConnection();
            ps 	= conn.prepareStatement(QUERY_ONE);
            ps.setInt(1, getSeq());
            rs 	= ps.executeQuery();
            // With no matching row nothing is set and the fields keep their previous values, so on
            // a fresh bean the password stays null.
            if(rs.next())
            {
                setSeq(rs.getInt("seq"));
                setRef(rs.getInt("ref"));
                setStep(rs.getInt("step"));
                setLev(rs.getInt("lev"));
                setName(rs.getString("name"));
                setEmail(rs.getString("email"));
                setHomepage(rs.getString("homepage"));
                setSubject(rs.getString("subject"));
                setLogtime(rs.getTimestamp("logtime"));
                setHtml(rs.getInt("html"));
                setHit(rs.getInt("hit"));
                setPseq(rs.getInt("pseq"));
                setReply(rs.getInt("reply"));
                setPassword(rs.getString("password"));
                // CONTENT is read through ClobUtil from the same result set rather than with
                // getString.
                setContent(new ClobUtil().getClob(rs, "CONTENT"));
            }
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
    }

    public void setCountHit() throws SQLException
    {
        Connection conn = null;
        PreparedStatement ps = null;
        try
        {
            conn = new DbCon().getConnection();
            ps 	= conn.prepareStatement(QUERY_HIT);
            ps.setInt(1, getSeq());
            ps.executeUpdate();
            ps.close();
            // Adds one to the loaded value so the page shows the increment without reloading.
            setHit(getHit() + 1);
        }
        catch(SQLException e)
        {
            throw e;
        }
        finally
        {
       		conn.close();
        }
    }


    public void setAct(String act)
    {
        this.act = act;
    }


    public void setPasswd(String passwd)
    {
        this.passwd = passwd;
    }

}
