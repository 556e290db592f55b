<%@ page contentType="text/html; charset=MS949" pageEncoding="UTF-8" errorPage="/error.jsp" %>
<jsp:useBean id="view" class="norriria.chap10.bbs.BbsViewHandler"/>
<jsp:setProperty name="view" property="*"/>
<%
    String act = request.getParameter("act");
    if (!"BWRITE".equals(act) && view.getOne() == null)
        throw new Exception("비밀번호가 틀립니다.");
%>
<html><body>
<form action="controller" method="post">
<input type="hidden" name="act" value="<%= act %>.DO">
<input type="hidden" name="seq" value="${view.seq}">
<input type="hidden" name="ref" value="${view.ref}">
<input type="hidden" name="step" value="${view.step}">
<input type="hidden" name="lev" value="${view.lev}">
<input type="hidden" name="pseq" value="<%= "BREPLY".equals(act) ? view.getSeq() : view.getPseq() %>">
이름 <input name="name" value="${view.name}"><br>
이메일 <input name="email" value="${view.email}"><br>
홈페이지 <input name="homepage" value="${view.homepage}"><br>
제목 <input name="subject" size="60" value="${view.subject}"><br>
비밀번호 <input type="password" name="password" value="${view.password}"><br>
<textarea name="content" rows="10" cols="60">${view.content}</textarea><br>
<label><input type="checkbox" name="html" value="1"${view.html == 1 ? " checked" : ""}> HTML</label>
<input type="submit" value="저장">
</form>
</body></html>
