/*
 * Holds one guestbook entry as a plain mutable bean: its number, the writer's name, email,
 * homepage, subject, content, password and logging time. Each field is read and written through
 * its own getter and setter, with no checks. GuestbookTest casts each item of a list handler's
 * result to this type and reads its seq.
 */
package norriria.chap10;

import java.sql.Timestamp;

public class ArticleBean
{

    private int seq;
    private String name;
    private String email;
    private String homepage;
    private String subject;
    private String content;
    private String password;
    /**
     * Uses java.sql.Timestamp, so a database time value can be stored here without conversion.
     */
    private Timestamp logtime;

    /**
     * Fields stay null, or 0 for seq, until their setters are called.
     */
    public ArticleBean()
    {
    }

    public int getSeq()
    {
        return seq;
    }

    public String getName()
    {
        return name;
    }

    public String getEmail()
    {
        return email;
    }

    public String getHomepage()
    {
        return homepage;
    }

    public String getSubject()
    {
        return subject;
    }

    public String getContent()
    {
        return content;
    }

    public String getPassword()
    {
        return password;
    }

    public Timestamp getLogtime()
    {
        return logtime;
    }

    public void setSeq(int seq)
    {
        this.seq = seq;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setHomepage(String homepage)
    {
        this.homepage = homepage;
    }

    public void setSubject(String subject)
    {
        this.subject = subject;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public void setLogtime(Timestamp logtime)
    {
        this.logtime = logtime;
    }

}
