package norriria.chap10.tags;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * <pre>
 * CpageTag 태그를 생성하는데, 실제로 이 태그의 내용을 분석해서 PageNavigationTag 의 cpage 정보를 설정해줘야 합니다.
 * 또한 PageNavigationTag 의 cpage를 설정하기 전에 이 CpageTag 의 내용이 처리되어야 하기 때문에
 * 이 태그의 doAfterBody() 메소드를 이용합니다.
 * doAfterBody() 메소드를 사용하면, 이 태그의 내용이 처리된 다음에 불리기 때문입니다.
 * </pre>
 */



public class CpageTag extends BodyTagSupport{
    


    /**
     * Runs after the body has been evaluated, so its text is available here.
     */
    public int doAfterBody() throws JspTagException {
        
        // 부모태그(PageNavigationTag)를 찾습니다.
        PageNavigationTag parentTag=(PageNavigationTag)findAncestorWithClass(this,PageNavigationTag.class);

        if(parentTag==null)throw new JspTagException("cpage는 PageNavigation안에 있어야 됩니다.");

        //자신(CpageTag)의 내용을 태그의 바디: BodyContent에서 얻어옵니다.
        BodyContent bc=getBodyContent();
        
         String cpage = bc.getString();

        
        // The body keeps the whitespace and line breaks around the number, e.g. "\n 3 \n" must
        // become "3" before parsing.
        cpage= cpage.trim();

        // A body that is not a whole number throws NumberFormatException, not JspTagException.
        int nCpage=Integer.parseInt(cpage);
        //부모 태그(PageNavigationTag)의 cpage를 설정해줍니다.

        parentTag.setCpage(nCpage);

        //EVAL_BODY_BUFFERED이기에 SKIP_BODY를 반환합니다.

        return SKIP_BODY;

    }
}
