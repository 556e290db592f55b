package norriria.chap10.tags;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <pre>
 * 페이지 목록을 출력하는 부모 태그입니다. total(전체 글 수)과 pageSize(한 페이지의 글 수)는 속성으로 받고,
 * cpage와 link는 자식 태그(CpageTag, LinkTag)가 바디를 처리하면서 설정해 줍니다.
 * 그래서 바디가 처리된 다음인 doEndTag() 에서 페이지마다 link + 페이지 번호로 링크를 출력하고,
 * 현재 페이지(cpage)는 링크 없이 번호만 출력합니다.
 * </pre>
 */
public class PageNavigationTag extends TagSupport {

    private int total;
    private int pageSize;
    private int cpage;
    private String link;

    public int doStartTag() {
        return EVAL_BODY_INCLUDE;
    }

    public int doEndTag() throws JspException {
        StringBuffer sb = new StringBuffer();
        int pages = (total + pageSize - 1) / pageSize;
        for (int i = 1; i <= pages; i++) {
            if (i == cpage)
                sb.append(i);
            else
                sb.append("<a href=\"").append(link).append(i).append("\">").append(i).append("</a>");
            sb.append(' ');
        }
        try {
            pageContext.getOut().print(sb.toString());
        } catch (IOException e) {
            throw new JspTagException(e.toString());
        }
        return EVAL_PAGE;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setCpage(int cpage) {
        this.cpage = cpage;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
