/*
 * Servlet that routes every request by its act parameter. init copies each key of the URL resource
 * bundle into acts, and GET requests are handed to doPost. doPost forwards to the path mapped to
 * the act name, or to the path stored under ERROR when the name has no entry.
 */
package norriria.chap10;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Bbs의 Controller 역할을 수행한다. 초기화 시 URL.properties를 HashMap에 적재하고
 * 요청의 act 파라미터에 해당하는 경로로 forward한다. doGet은 doPost를 호출한다.
 */
public class Controller extends HttpServlet 
{
	HashMap acts = new HashMap();

    public void init()
        throws ServletException
    {
        super.init();
        try
        {
            ResourceBundle rb = ResourceBundle.getBundle("URL");
            Enumeration keys = rb.getKeys();
            do
            {
                if(!keys.hasMoreElements())
                    break;
                String bkey = (String)keys.nextElement();
                acts.put(bkey, rb.getString(bkey));
            } while(true);
        }
        catch(Exception e)
        {
            System.out.println("Err: " + e);
            // Any failure, such as a missing bundle, is printed and rethrown, so the servlet does
            // not start with an empty map.
            throw new ServletException("Err: " + e);
        }
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        doPost(request, response);
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        String next = null;
        try
        {
            // A missing parameter gives a null key, which HashMap also maps to null, so it takes
            // the same error path as an unknown name.
            next = (String)acts.get(request.getParameter("act"));
            if(next == null)
                throw new Exception("\uC9C0\uC815\uB418\uC9C0 \uC54A\uC740 \uC791\uC5C5\uC785\uB2C8\uB2E4.");
        }
        catch(Exception e)
        {
            // Error pages read the exception from this standard JSP attribute.
            request.setAttribute("javax.servlet.jsp.jspException", e);
            next = (String)acts.get("ERROR");
        }
        RequestDispatcher rd = request.getRequestDispatcher(next);
        rd.forward(request, response);
    }

}
