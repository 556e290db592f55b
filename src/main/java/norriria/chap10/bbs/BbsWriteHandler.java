/*
 * Writes a board post from its inherited fields in one transaction, choosing the path by act.
 * BWRITE.DO takes a new SEQ from SEQ_BOARD and starts a new thread. BREPLY.DO also takes a new
 * SEQ, shifts the later posts in the thread down by one step, and counts the reply on the parent.
 * BMODIFY.DO updates the existing row for seq. CONTENT is first stored as an empty CLOB and then
 * filled by ClobUtil.setClob on the same connection before the commit, so an SQLException at any
 * step rolls back all of it.
 */
package norriria.chap10.bbs;

import norriria.common.ClobUtil;
import norriria.common.CommonUtil;
import norriria.common.DbCon;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BbsWriteHandler extends BbsArticleBean 
{
	static final String QUERY_SEQ = "SELECT SEQ_BOARD.NEXTVAL SEQ FROM DUAL";
    static final String QUERY_REF = "SELECT /*+ INDEX_DESC(BOARD IDX_BOARD_REF)*/ REF FROM BOARD";
    static final String QUERY_INSERT 
    		= "INSERT INTO BOARD (SEQ, REF, STEP, LEV, NAME, EMAIL, HOMEPAGE"
        	+ ", SUBJECT, CONTENT, PASSWORD, HTML, LOGTIME, HIT, PSEQ, REPLY)"
        	+ " VALUES ( :SEQ" 
        	+ ", :REF" 
        	+ ", :STEP"
        	+ ",:LEV" 
        	+ ", :NAME" 
        	+ ", :EMAIL" 
        	+ ", :HOMEPAGE" 
        	+ ", :SUBJECT"
        	+ ", EMPTY_CLOB()" 
        	+ ", :PASSWORD" 
        	+ ", :HTML" 
        	+ ", SYSDATE"
        	+ ", :HIT"
        	+ ", :PSEQ"
            + ", :REPLY)";

    static final String QUERY_MODIFY
        = "UPDATE BOARD SET"
        + " NAME = :NAME"
        + ", EMAIL = :EMAIL"
        + ", HOMEPAGE = :HOMEPAGE"
        + ", SUBJECT = :SUBJECT"
        + ", CONTENT = EMPTY_CLOB()"
        + ", PASSWORD = :PASSWORD"
        + ", HTML = :HTML"
        + " WHERE SEQ = :SEQ";


    static final String QUERY_UPDATE_STEP
        = "UPDATE BOARD SET STEP = STEP + 1 WHERE REF = :REF AND STEP > :STEP";
    static final String QUERY_UPDATE_PSEQ 
        = "UPDATE BOARD SET REPLY = REPLY + 1 WHERE SEQ = :PSEQ";

	private String act;
	public BbsWriteHandler(){}

	public void doWrite() throws SQLException, IOException 
	{
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try
		{
	        conn = new DbCon().getConnection();
	        conn.setAutoCommit(false);
	        // Every act except BMODIFY.DO gets a fresh SEQ that overwrites the seq field, so a
	        // reply's parent must be identified by pseq, not by seq.
	        if(!"BMODIFY.DO".equals(act)) 
	        {
	            ps 		= conn.prepareStatement(QUERY_SEQ);
	            rs 		= ps.executeQuery();
	            if(rs.next())
		            setSeq(rs.getInt("SEQ"));
	            rs.close();
            ps.close();
        }
        if("BWRITE.DO".equals(act))
        {
            // Takes REF from the first row of the hinted descending scan of IDX_BOARD_REF and adds
            // one. With no rows the current ref is incremented instead, so 0 becomes 1 on a fresh
            // bean.
            ps 	= conn.prepareStatement(QUERY_REF);
            rs 	= ps.executeQuery();
            if(rs.next())
            	setRef(rs.getInt("REF"));
            setRef(getRef() + 1);
            rs.close();
            ps.close();
        }
        else if("BREPLY.DO".equals(act))
        {
            // ref, step and lev hold the parent's values here. With a parent at ref 7, step 2, lev
            // 1, rows in thread 7 with step 3 and 4 move to 4 and 5, and the new reply takes step
            // 3 at lev 2.
            ps 	= conn.prepareStatement(QUERY_UPDATE_STEP);
            ps.setInt(1, getRef());
            ps.setInt(2, getStep());
            ps.executeUpdate();
            ps.close();
            ps 	= conn.prepareStatement(QUERY_UPDATE_PSEQ);
            ps.setInt(1, getPseq());
            ps.executeUpdate();
            ps.close();
            setStep(getStep() + 1);
            setLev(getLev() + 1);
        }
        if(!"BMODIFY.DO".equals(act))
        {
            ps = conn.prepareStatement(QUERY_INSERT);
            ps.setInt(1,getSeq());
            ps.setInt(2,getRef());
            ps.setInt(3,getStep());
            ps.setInt(4,getLev());
            // Every text column goes through CommonUtil.toKor before binding, both here and in the
            // update below.
            ps.setString(5,CommonUtil.toKor(getName()));
            ps.setString(6,CommonUtil.toKor(getEmail()));
            ps.setString(7,CommonUtil.toKor(getHomepage()));
            ps.setString(8,CommonUtil.toKor(getSubject()));
            ps.setString(9,CommonUtil.toKor(getPassword()));
            ps.setInt(10,getHtml());
            ps.setInt(11,getHit());
            ps.setInt(12,getPseq());
            ps.setInt(13,getReply());
            int result = ps.executeUpdate();
            ps.close();
            // Zero affected rows is turned into an SQLException so that the catch block rolls the
            // transaction back.
            if(result == 0)
                throw new SQLException("글이 등록되지 않았습니다.");
        }
        else
        {
            ps = conn.prepareStatement(QUERY_MODIFY);
            ps.setString(1,CommonUtil.toKor(getName()));
            ps.setString(2,CommonUtil.toKor(getEmail()));
            ps.setString(3,CommonUtil.toKor(getHomepage()));
            ps.setString(4,CommonUtil.toKor(getSubject()));
            ps.setString(5,CommonUtil.toKor(getPassword()));
            ps.setInt(6,getHtml());
            ps.setInt(7,getSeq());
            int result = ps.executeUpdate();
            ps.close();
            if(result == 0)
                throw new SQLException("글이 수정되지 않았습니다.");
        }
        new ClobUtil().setClob(
                conn, getSeq(), CommonUtil.toKor(getContent()));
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
public void setAct(String act)
{
    this.act = act;
}

}
