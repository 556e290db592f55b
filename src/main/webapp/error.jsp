<%@ page contentType="text/html; charset=MS949" pageEncoding="UTF-8" isErrorPage="true" %>
<html><body>
<h3>오류</h3>
<p><%= exception.getMessage() %></p>
<a href="javascript:history.back()">뒤로</a> | <a href="index.jsp">처음으로</a>
</body></html>
