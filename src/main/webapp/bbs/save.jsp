<%@ page contentType="text/html; charset=MS949" pageEncoding="UTF-8" errorPage="/error.jsp" %>
<jsp:useBean id="write" class="norriria.chap10.bbs.BbsWriteHandler"/>
<jsp:setProperty name="write" property="*"/>
<%
    write.doWrite();
    response.sendRedirect(request.getContextPath() + "/controller?act=BVIEW&seq=" + write.getSeq());
%>
