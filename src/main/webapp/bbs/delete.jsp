<%@ page contentType="text/html; charset=MS949" pageEncoding="UTF-8" errorPage="/error.jsp" %>
<jsp:useBean id="delete" class="norriria.chap10.bbs.BbsDeleteHandler"/>
<jsp:setProperty name="delete" property="*"/>
<% delete.doDelete(); %>
<html><body>
글이 삭제되었습니다. <a href="controller?act=BWRITE">새 글 쓰기</a>
</body></html>
