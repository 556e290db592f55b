package norriria.chap10.tags;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**<pre>
 * 이 태그는 PageNavigationTag안에서 사용되며, link정보를 PageNavigationTag에 전달합니다.
 * 실제로 이 태그의 내용을 분석해서 PageNavigationTag의 link 정보를 설정해줘야 합니다.
 * 또한 PageNavigationTag의 link을 생성하기 전에 이 LinkTag의 내용이 처리되어야 하기 때문에
 * 이 태그의 doAfterBody() 메소드를 이용합니다.
 * doAfterBody() 메소드를 사용하면, 이 태그의 내용이 처리된 다음에 불리기 때문입니다.
 * </pre>
 */



public class LinkTag extends BodyTagSupport {
    
    


    



    public int doAfterBody() throws JspTagException {
        
        // 부모태그(PageNavigationTag)를 찾습니다.
        PageNavigationTag parentTag=(PageNavigationTag)findAncestorWithClass(this,PageNavigationTag.class);
        // Only a tag nested inside PageNavigationTag has a parent to receive the link.
        if(parentTag==null)throw new JspTagException("link는 PageNavigation안에 있어야 됩니다.");
        
        
        //자신(LinkTag)의 내용을 태그의 바디: BodyContent에서 얻어옵니다.
        BodyContent bc=getBodyContent();
        String link = bc.getString();
        
        // Without trimming, the whitespace and line breaks around the body would end up in the
        // link.
        link= link.trim();
        //부모 태그(PageNavigationTag)의 link를 설정해줍니다.

        parentTag.setLink(link);

        //EVAL_BODY_BUFFERED 이기에 SKIP_BODY를 반환합니다.

        return SKIP_BODY;

    }

}
