/*
 * Keeps the logged-in user's id, name, type and mobile number in static fields, so each setLogin
 * call replaces the previous values for the whole process. Until setLogin runs or a field is
 * written directly, the getters return null.
 */
package bean;

public class LoginBean
{
    public static String userid;
    public static String usertype;
    public static String username;
    public static String usermobileno;

    public static void setLogin(String id,String name,String usertype,String usermobileno)
    {
        userid = id;
        username = name;
        LoginBean.usertype = usertype;
        LoginBean.usermobileno = usermobileno;
    }

    public static String getUsername()
    {
        return username;
    }

    public static String getUseid()
    {
        return userid;
    }

    public static String getUsertype()
    {
        return usertype;
    }

    public static String getUsermobileno()
    {
        return usermobileno;
    }
}
