/*
 * Board article bean that adds reply-threading and display fields to ArticleBean. It only stores
 * values, which the handlers in this package read from and write to the BOARD table.
 */
package norriria.chap10.bbs;

import norriria.chap10.ArticleBean;

public class BbsArticleBean extends ArticleBean
{

	/**
	 * Shared by all posts of one thread. step orders the posts within the thread and lev is the
	 * reply depth, and BbsWriteHandler raises both by one for a reply.
	 */
	private int ref;
	private int step;
	private int lev;
    private int hit;
    private int html;
    private int pseq;
    private int reply;

	public BbsArticleBean()
	{
		super();
	}

    public int getHit()
    {
        return hit;
    }

    public int getLev()
    {
        return lev;
    }

    public int getRef()
    {
        return ref;
    }

    public int getStep()
    {
        return step;
    }

	public int getHtml()
	{
	    return html;
	}

	public int getPseq()
	{
		return pseq;
	} 

    public int getReply()
    {
        return reply;
    }

    public void setHit(int hit)
    {
        this.hit = hit;
    }

    public void setLev(int lev)
    {
        this.lev = lev;
    }

    public void setRef(int ref)
    {
        this.ref = ref;
    }

    public void setStep(int step)
    {
        this.step = step;
    }

    public void setHtml(int html)
    {
        this.html = html;
    }

    public void setPseq(int pseq)
    {
        this.pseq = pseq;
    }

    public void setReply(int reply)
    {
        this.reply = reply;
    }

}
