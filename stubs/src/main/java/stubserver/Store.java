// Local replacement of the app's servers for tests and runs (not the real servers): the in-memory
// state shared by its HTTP and IM sides.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import okio.ByteString;

/**
 * Users, buddies, messages, groups, stories and stored files. All access is synchronized on the
 * store.
 */
public class Store {

    public static class User {
        public String jid;
        public String phone;
        public String password;
        /** attribute name -> value bytes as the app sends them (UTF-8 text or 4-byte int) */
        public final Map<String, ByteString> attrs = new LinkedHashMap<String, ByteString>();
        /** buddy jid -> attributes of the relation (alias, top, mute, star, ...) */
        public final Map<String, Map<String, ByteString>> buddies = new LinkedHashMap<String, Map<String, ByteString>>();
        /** jids that asked to be buddies */
        public final Set<String> requests = new LinkedHashSet<String>();
        public final Set<String> dislikes = new LinkedHashSet<String>();
        /** jids of former buddies that removed this user */
        public final Set<String> delinks = new LinkedHashSet<String>();
        public int diamonds;
        /** a ban's end, in seconds since 1970; 0 when the account is not banned */
        public long bannedUntil;
    }

    public static class Message {
        public long id;
        public String service;
        public String to;
        public String from;
        public int type;
        public byte[] body;
        public byte[] extra;
        public int time;
    }

    public static class Group {
        public long id;
        public String name;
        public String owner;
        public int type;
        public int state;
        public String position;
        public final Map<String, Map<String, ByteString>> members = new LinkedHashMap<String, Map<String, ByteString>>();
        public final Map<String, ByteString> attrs = new LinkedHashMap<String, ByteString>();
        public final List<Message> messages = new ArrayList<Message>();
    }

    public final Map<String, User> users = new LinkedHashMap<String, User>();
    public final List<Message> messages = new ArrayList<Message>();
    public final Map<Long, Group> groups = new LinkedHashMap<Long, Group>();
    /** stories as the app posted them (JSON text), newest last */
    public final List<String> stories = new ArrayList<String>();
    /** comments by the path the app names them with ("jid/appId/resId"), each a CommentInfo (JSON text) */
    public final Map<String, List<String>> comments = new LinkedHashMap<String, List<String>>();
    /** likers by the path the app names a resource with ("jid/appId/resId") */
    public final Map<String, Set<String>> goods = new LinkedHashMap<String, Set<String>>();
    public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
    public final Map<String, String> fileTypes = new LinkedHashMap<String, String>();
    /** phone -> SMS code sent, and registration vouchers -> phone */
    public final Map<String, String> smsCodes = new LinkedHashMap<String, String>();
    public final Map<String, String> vouchers = new LinkedHashMap<String, String>();
    /** mass messages by id (JSON text) */
    public final Map<String, String> massMessages = new LinkedHashMap<String, String>();
    /** the conversation operations the app sent through im/cp (JSON text): reports, shields, ignores */
    public final List<String> conversationOps = new ArrayList<String>();
    /** schools users added (JSON text) */
    public final List<String> schools = new ArrayList<String>();
    /** chat backgrounds: "jid|target" -> url */
    public final Map<String, String> backgrounds = new LinkedHashMap<String, String>();

    /** gifs uploaded by users (JSON text), the themes, and each user's favourites by gif id */
    public final List<String> gifs = new ArrayList<String>();
    public final List<String> themes = new ArrayList<String>();
    public final Map<String, Map<String, String>> favGifs = new LinkedHashMap<String, Map<String, String>>();

    public synchronized Map<String, String> favGifs(String jid) {
        Map<String, String> m = favGifs.get(jid);
        if (m == null) {
            m = new LinkedHashMap<String, String>();
            favGifs.put(jid, m);
        }
        return m;
    }

    private final AtomicLong ids = new AtomicLong(1000);
    private final AtomicLong jids = new AtomicLong(100000);

    public long nextId() {
        return ids.incrementAndGet();
    }

    public synchronized User findUser(String idOrPhone) {
        User u = users.get(idOrPhone);
        if (u != null) {
            return u;
        }
        for (User x : users.values()) {
            if (idOrPhone != null && idOrPhone.equals(x.phone)) {
                return x;
            }
        }
        return null;
    }

    /**
     * A new account; its jid is a new number.
     */
    public synchronized User addUser(String phone, String password) {
        User u = new User();
        u.jid = String.valueOf(jids.incrementAndGet());
        u.phone = phone;
        u.password = password;
        u.attrs.put("nickname", ByteString.encodeUtf8(phone != null ? phone : u.jid));
        users.put(u.jid, u);
        return u;
    }

    public synchronized Message addMessage(String service, String from, String to, int type, byte[] body, byte[] extra) {
        Message m = new Message();
        m.id = nextId();
        m.service = service;
        m.from = from;
        m.to = to;
        m.type = type;
        m.body = body;
        m.extra = extra;
        m.time = (int) (System.currentTimeMillis() / 1000);
        messages.add(m);
        return m;
    }

    /**
     * Messages of one service to a user after afterId, oldest first, at most max.
     */
    public synchronized List<Message> inbox(String service, String to, long afterId, int max) {
        List<Message> out = new ArrayList<Message>();
        for (Message m : messages) {
            if (m.id > afterId && to.equals(m.to) && service.equals(m.service)) {
                out.add(m);
                if (out.size() >= max) {
                    break;
                }
            }
        }
        return out;
    }
}
