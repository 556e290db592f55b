<%@ page contentType="text/html; charset=MS949" pageEncoding="UTF-8" %>
<html><body>
<a href="controller?act=BWRITE">게시판 글쓰기</a> |
<a href="controller?act=LIST">방명록</a>
</body></html>
