<%@ page contentType="text/html; charset=MS949" pageEncoding="UTF-8" errorPage="/error.jsp" import="norriria.common.CommonUtil" %>
<jsp:useBean id="view" class="norriria.chap10.bbs.BbsViewHandler"/>
<jsp:setProperty name="view" property="*"/>
<% view.getOne(); %>
<html><body>
<h3>${view.subject}</h3>
${view.name} | ${view.email} | ${view.homepage}<br>
<%= CommonUtil.formatDate(view.getLogtime(), "yyyy-MM-dd HH:mm") %> | 조회 ${view.hit} | 답글 ${view.reply}
<hr>${view.content}<hr>
<a href="controller?act=BREPLY&seq=${view.seq}">답글 쓰기</a> |
<a href="controller?act=BWRITE">새 글 쓰기</a>
<form action="controller" method="post">
<input type="hidden" name="seq" value="${view.seq}">
비밀번호 <input type="password" name="passwd">
<button name="act" value="BMODIFY">수정</button>
<button name="act" value="BDELETE">삭제</button>
</form>
</body></html>
