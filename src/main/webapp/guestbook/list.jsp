<%@ page contentType="text/html; charset=MS949" pageEncoding="UTF-8" errorPage="/error.jsp" import="java.util.Iterator,norriria.chap10.ArticleBean,norriria.common.CommonUtil" %>
<%@ taglib prefix="nav" uri="/WEB-INF/page.tld" %>
<jsp:useBean id="list" class="norriria.chap10.ListHandler"/>
<jsp:setProperty name="list" property="*"/>
<% Iterator it = list.getList().iterator(); %>
<html><body>
<h3>방명록</h3>
<% while (it.hasNext()) { ArticleBean a = (ArticleBean) it.next(); pageContext.setAttribute("a", a); %>
<hr><b>${a.subject}</b> | ${a.name} | ${a.email} | ${a.homepage} | <%= CommonUtil.formatDate(a.getLogtime(), "yyyy-MM-dd HH:mm") %><br>
<%= CommonUtil.showTag(a.getContent(), 0) %>
<form action="controller" method="post">
<input type="hidden" name="act" value="DELETE">
<input type="hidden" name="seq" value="${a.seq}">
비밀번호 <input type="password" name="password">
<input type="submit" value="삭제">
</form>
<% } %>
<hr>전체 ${list.total}건<br>
<nav:navigation total="${list.total}" pageSize="${list.pageSize}">
<nav:cpage>${list.cpage}</nav:cpage>
<nav:link>controller?act=LIST&cpage=</nav:link>
</nav:navigation>
</body></html>
