<%@ page contentType="text/html; charset=MS949" pageEncoding="UTF-8" errorPage="/error.jsp" %>
<jsp:useBean id="delete" class="norriria.chap10.DeleteHandler"/>
<jsp:setProperty name="delete" property="*"/>
<%
    delete.doDelete();
    response.sendRedirect(request.getContextPath() + "/controller?act=LIST");
%>
