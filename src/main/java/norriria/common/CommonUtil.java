package norriria.common;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtil {
    public static String toEng(String str) {
        return changeCharset(str,"MS949","8859_1");
    }

    public static String toKor(String str) {
        return changeCharset(str,"8859_1","MS949");
    }

    public static String changeCharset(String str,String fromCharset, String toCharset){
                                           if (str==null)return null;
                                           try{
                                               return new String(str.getBytes(fromCharset), toCharset);
                                           }catch (UnsupportedEncodingException e) {
                                               // An unknown charset name returns the input
                                               // unchanged.
                                               return str;
                                           }
    }

    //문자열에서 특정한 문자를 다른 문자로 바꿔는 문자
    public static String replace(String str, String oldStr, String newStr) {
        if (str == null) return null;
        if (oldStr == null || newStr == null || oldStr.length() == 0) return str;

        int i = str.lastIndexOf(oldStr);
        if (i < 0) return str;

        StringBuffer sbuf = new StringBuffer(str);

        // Working from the last match backwards keeps earlier indices of str valid in sbuf, since
        // each replacement only shifts the text after it; the next match must end before this one.
        while (i >= 0) {
            sbuf.replace(i, i + oldStr.length(), newStr);
            i = str.lastIndexOf(oldStr, i - oldStr.length());
        }

        return sbuf.toString();
    }

    //날짜와 형식을 주어지면 날짜를 특정한 형식으로 변경해준다.
    public static String formatDate(Date date,String format) {
        // A new formatter per call, since SimpleDateFormat instances are not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }
    //문자열 안에 있는 <를 &lt;로 바꾸거나 \n를 <br>로 바꾼다.
    //htmlFlag:0 은 <를 &lt;로 바꾸고 \n를 <br>로 바꾼다.
    //htmlFlag:1 은 \n를 <br>로 바꾼다.
    public static String showTag(String str,int htmlFlag){
        switch(htmlFlag){
            // Case 0 falls through into case 1 on purpose; '<' is escaped before "<br>" is added,
            // so the new tags stay intact.
            case 0:
                str=replace(str,"<","&lt;");
            case 1:
                str=replace(str,"\n","<br>");
            default:
                return str;


        }
    }
}
