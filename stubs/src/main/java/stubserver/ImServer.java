// Local replacement of the app's servers for tests and runs (not the real servers): the IM socket
// (message router) with the app's framing, RC4 keys, login handshake, requests answered by
// mailer_serial, pulled messages, notify pushes and the group/pay services inside qd_service.
package stubserver;

import com.google.gson.JsonObject;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import okio.ByteString;
import qd.protocol.messages.*;

public class ImServer {

    /** the service ids of the app: one-to-one chat, groups, pay */
    static final String CHAT = "10000000";
    static final String GROUP = "10000001";
    static final String PAY = "10000005";

    final Store store;
    final String defaultKey;
    final ServerSocket server;
    final Map<String, Session> online = new ConcurrentHashMap<String, Session>();
    final Random random = new Random();

    ImServer(Store store, String defaultKey, int port) throws IOException {
        this.store = store;
        this.defaultKey = defaultKey;
        this.server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, "stub-im-accept");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return server.getLocalPort();
    }

    void acceptLoop() {
        while (!server.isClosed()) {
            try {
                final Socket s = server.accept();
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new Session(s).run();
                    }
                }, "stub-im-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * Tells a user who is online that messages of a service wait (notify 300000); groups also
     * name the group in refer_to.
     */
    void notifyUser(String jid, String service, String referTo) {
        Session s = online.get(jid);
        if (s == null) {
            return;
        }
        JsonObject json = new JsonObject();
        json.addProperty("service_id", service);
        if (referTo != null) {
            json.addProperty("refer_to", referTo);
        }
        qd_message_notify mn = new qd_message_notify.Builder().notify_content(Wire.text(json.toString())).build();
        s.send(new qd_mailer.Builder().mailer_type(300000).mailer_serial(0L)
                .notify_set(new qd_notify.Builder().message_notify(mn).build()).build());
    }

    class Session implements Runnable {
        final Socket socket;
        OutputStream out;
        String key = defaultKey;
        String serverRam;
        Store.User user;

        Session(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                out = new BufferedOutputStream(socket.getOutputStream());
                while (true) {
                    byte[] body = Wire.readFrame(in);
                    if (body == null) {
                        break;
                    }
                    if (body.length == 0) { // ping: echoed
                        synchronized (out) {
                            out.write(new byte[4]);
                            out.flush();
                        }
                        continue;
                    }
                    qd_mailer req;
                    try {
                        req = qd_mailer.ADAPTER.decode(Wire.rc4(body, key));
                    } catch (IOException e) {
                        req = qd_mailer.ADAPTER.decode(Wire.rc4(body, defaultKey));
                    }
                    handle(req);
                }
            } catch (IOException e) {
                // link closed
            } finally {
                if (user != null && online.get(user.jid) == this) {
                    online.remove(user.jid);
                }
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }

        void send(qd_mailer m) {
            send(m, key);
        }

        void send(qd_mailer m, String withKey) {
            try {
                Wire.writeFrame(out, Wire.rc4(qd_mailer.ADAPTER.encode(m), withKey));
            } catch (IOException e) {
                // the link is gone; the user pulls on the next login
            }
        }

        qd_mailer.Builder reply(qd_mailer req) {
            return new qd_mailer.Builder().mailer_type(req.mailer_type + 100000).mailer_serial(req.mailer_serial)
                    .receiver_id(req.receiver_id).receiver_type(req.receiver_type).service_id(req.service_id);
        }

        void error(qd_mailer req, int id, String desc, String withKey) {
            qd_response r = new qd_response.Builder().qd_error(new qd_error.Builder().qd_error_id(id).qd_error_desc(desc).build()).build();
            send(reply(req).response_set(r).build(), withKey);
        }

        void ok(qd_mailer req, qd_response.Builder r) {
            send(reply(req).response_set(r.build()).build());
        }

        void handle(qd_mailer req) {
            int type = req.mailer_type;
            qd_request q = req.request_set;
            if (type == 100000) {
                serverRam = String.valueOf(100000 + random.nextInt(900000));
                key = defaultKey;
                ok(req, new qd_response.Builder().qd_init_login(new qd_init_login_res.Builder()
                        .client_ram(q.qd_init_login.client_ram).server_ram(serverRam).build()));
                return;
            }
            if (type == 100001) {
                login(req);
                return;
            }
            if (user == null) {
                error(req, 1003, "not logged in", key);
                return;
            }
            synchronized (store) {
                switch (type) {
                    case 100002:
                        ok(req, new qd_response.Builder().qd_logout(new qd_logout_res.Builder().qd_result(0).build()));
                        online.remove(user.jid);
                        break;
                    case 100003:
                        for (qd_kv kv : q.qd_update_user.user_attributes) {
                            user.attrs.put(kv.qd_key, kv.qd_value != null ? kv.qd_value : ByteString.EMPTY);
                        }
                        ok(req, new qd_response.Builder().qd_update_user(new qd_update_user_res.Builder().qd_result(0).build()));
                        break;
                    case 100004:
                        getUser(req, q.qd_get_user);
                        break;
                    case 100005:
                        addBuddy(req, q.qd_add_buddy);
                        break;
                    case 100006:
                        approveBuddy(req, q.qd_approve_buddy);
                        break;
                    case 100007: {
                        Map<String, ByteString> rel = user.buddies.get(q.qd_update_buddy.buddy_jid);
                        if (rel == null) {
                            error(req, 1015, "not a buddy", key);
                            break;
                        }
                        for (qd_kv kv : q.qd_update_buddy.buddy_attributes) {
                            rel.put(kv.qd_key, kv.qd_value != null ? kv.qd_value : ByteString.EMPTY);
                        }
                        ok(req, new qd_response.Builder().qd_update_buddy(new qd_update_buddy_res.Builder().qd_result(0).build()));
                        break;
                    }
                    case 100008:
                        for (String b : q.qd_delete_buddy.buddy_jids) {
                            user.buddies.remove(b);
                            Store.User other = store.users.get(b);
                            if (other != null && other.buddies.remove(user.jid) != null) {
                                other.delinks.add(user.jid);
                            }
                        }
                        ok(req, new qd_response.Builder().qd_delete_buddy(new qd_delete_buddy_res.Builder().qd_result(0).build()));
                        break;
                    case 100009:
                        buddyList(req);
                        break;
                    case 100014:
                        user.dislikes.addAll(q.qd_add_dislike.dislike_jids);
                        ok(req, new qd_response.Builder().qd_add_dislike(new qd_add_dislike_res.Builder().qd_result(0).build()));
                        break;
                    case 100015:
                        user.dislikes.removeAll(q.qd_delete_dislike.dislike_jids);
                        ok(req, new qd_response.Builder().qd_delete_dislike(new qd_delete_dislike_res.Builder().qd_result(0).build()));
                        break;
                    case 100016: {
                        List<qd_user> list = new ArrayList<qd_user>();
                        for (String j : user.dislikes) {
                            Store.User d = store.users.get(j);
                            List<qd_kv> set = new ArrayList<qd_kv>();
                            if (d != null) {
                                putAttr(set, d, "nickname");
                                putAttr(set, d, "avatar");
                            }
                            list.add(new qd_user.Builder().jid(j).set(set).build());
                        }
                        ok(req, new qd_response.Builder().qd_get_dislikes(new qd_get_dislikes_res.Builder().qd_result(0).dislikes(list).build()));
                        break;
                    }
                    case 100017:
                        deliver(req, q.qd_deliver_message);
                        break;
                    case 100018:
                        getMessages(req, q.qd_get_messages);
                        break;
                    case 100019:
                        service(req, q.qd_service);
                        break;
                    case 100020:
                        serviceMessages(req, q.qd_get_service_messages);
                        break;
                    case 100021:
                        user.attrs.put("longitude", Wire.text(String.valueOf(q.qd_location.longitude)));
                        user.attrs.put("latitude", Wire.text(String.valueOf(q.qd_location.latitude)));
                        ok(req, new qd_response.Builder().qd_location(new qd_location_res.Builder().result(0).build()));
                        break;
                    case 100022: {
                        List<qd_user> list = new ArrayList<qd_user>();
                        for (String j : q.qd_get_user_list.jids) {
                            Store.User u = store.users.get(j);
                            if (u != null) {
                                list.add(new qd_user.Builder().jid(j).result(0).set(attributes(u)).build());
                            } else {
                                list.add(new qd_user.Builder().jid(j).result(1015).build());
                            }
                        }
                        ok(req, new qd_response.Builder().qd_get_user_list(new qd_get_user_list_res.Builder().result(0).user_list(list).build()));
                        break;
                    }
                    case 100023:
                        relatedness(req, q.qd_get_user_relatedness);
                        break;
                    case 100024: {
                        qd_update_user_password_req p = q.qd_update_user_password;
                        if (!user.password.equals(p.old_password)) {
                            error(req, 1005, "wrong password", key);
                            break;
                        }
                        user.password = p.new_password;
                        ok(req, new qd_response.Builder().qd_update_user_password(new qd_update_user_password_res.Builder().result(0).build()));
                        break;
                    }
                    case 100025: {
                        List<qd_kv> kvs = new ArrayList<qd_kv>();
                        // each number as the address book holds it ("raw_cellphone"); accounts keep
                        // theirs behind a 4-digit country code ("0086"), which a local number lacks
                        for (qd_kv kv : q.qd_get_user_id.kvs) {
                            String phone = kv.qd_value != null ? kv.qd_value.utf8() : kv.qd_key;
                            String full = phone.startsWith("+") ? "00" + phone.substring(1) : phone;
                            Store.User u = store.findUser(full);
                            for (Store.User x : store.users.values()) {
                                if (u == null && x.phone != null && x.phone.length() > 4 && x.phone.substring(4).equals(full)) {
                                    u = x;
                                }
                            }
                            if (u != null) {
                                kvs.add(new qd_kv.Builder().qd_key(phone).qd_value(Wire.text(u.jid)).build());
                            }
                        }
                        ok(req, new qd_response.Builder().qd_get_user_id(new qd_get_user_id_res.Builder().result(0).kvs(kvs).build()));
                        break;
                    }
                    case 100026: {
                        List<qd_contact> contacts = new ArrayList<qd_contact>();
                        for (String j : user.delinks) {
                            Store.User u = store.users.get(j);
                            if (u != null) {
                                contacts.add(contact(u));
                            }
                        }
                        ok(req, new qd_response.Builder().qd_get_contact_delinks(new qd_get_contact_delinks_res.Builder().result(0).contacts(contacts).build()));
                        break;
                    }
                    default:
                        error(req, 1001, "unknown request " + type, key);
                }
            }
        }

        void login(qd_mailer req) {
            qd_login_req q = req.request_set.qd_login;
            Store.User u = store.findUser(req.sender_id);
            if (u == null) {
                error(req, 1015, "user does not exist", defaultKey);
                return;
            }
            long banLeft = u.bannedUntil - System.currentTimeMillis() / 1000;
            if (banLeft > 0) {
                send(reply(req).response_set(new qd_response.Builder().qd_error(new qd_error.Builder().qd_error_id(1018)
                        .qd_error_desc("account banned").expire_in((int) banLeft).build()).build()).build(), defaultKey);
                return;
            }
            // secret_ram = RC4(password, server nonce + 8 digits)
            String secret = new String(Wire.rc4(q.secret_ram.toByteArray(), u.password), Wire.UTF8);
            if (serverRam == null || !serverRam.equals(q.server_ram) || !secret.startsWith(serverRam)) {
                error(req, 1005, "wrong user name or password", defaultKey);
                return;
            }
            user = u;
            if (q.device_id != null) {
                u.attrs.put("device_id", Wire.text(q.device_id));
            }
            if (q.platform != null) {
                u.attrs.put("platform", Wire.text(q.platform));
            }
            u.attrs.put("app_version", Wire.text(q.app_version));
            Session old = online.put(u.jid, this);
            if (old != null && old != this) {
                old.send(new qd_mailer.Builder().mailer_type(300001).mailer_serial(0L)
                        .notify_set(new qd_notify.Builder().relogin_notify(new qd_relogin_notify.Builder()
                                .new_login_ip(socket.getInetAddress().getHostAddress()).build()).build()).build());
                try {
                    old.socket.close();
                } catch (IOException ignored) {
                }
            }
            String sessionKey = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
            qd_login_res res = new qd_login_res.Builder().server_timestamp((int) (System.currentTimeMillis() / 1000))
                    .session_key(sessionKey).client_login_ip(socket.getInetAddress().getHostAddress())
                    .server_ip(socket.getLocalAddress().getHostAddress()).build();
            send(reply(req).sender_id(u.jid).sender_type("jid").response_set(new qd_response.Builder().qd_login(res).build()).build(),
                    u.password);
            key = sessionKey;
        }

        void putAttr(List<qd_kv> set, Store.User u, String name) {
            ByteString v = u.attrs.get(name);
            if (v != null) {
                set.add(new qd_kv.Builder().qd_key(name).qd_value(v).build());
            }
        }

        List<qd_kv> attributes(Store.User u) {
            List<qd_kv> set = new ArrayList<qd_kv>();
            for (Map.Entry<String, ByteString> e : u.attrs.entrySet()) {
                set.add(new qd_kv.Builder().qd_key(e.getKey()).qd_value(e.getValue()).build());
            }
            set.add(new qd_kv.Builder().qd_key("jid").qd_value(Wire.text(u.jid)).build());
            if (u.phone != null) {
                set.add(new qd_kv.Builder().qd_key("cellphone").qd_value(Wire.text(u.phone)).build());
            }
            set.add(new qd_kv.Builder().qd_key("diamond").qd_value(Wire.intValue(u.diamonds)).build());
            set.add(new qd_kv.Builder().qd_key("buddy_count").qd_value(Wire.intValue(u.buddies.size())).build());
            return set;
        }

        qd_contact contact(Store.User u) {
            ByteString nick = u.attrs.get("nickname");
            ByteString avatar = u.attrs.get("avatar");
            return new qd_contact.Builder().jid(u.jid).cellphone(u.phone).raw_cellphone(u.phone)
                    .nickname(nick != null ? nick.utf8() : null).avatar(avatar != null ? avatar.utf8() : null).state(0).build();
        }

        void getUser(qd_mailer req, qd_get_user_req q) {
            String jid = q.user_jid != null ? q.user_jid : user.jid;
            Store.User u = store.findUser(jid);
            if (u == null) {
                error(req, 1015, "user does not exist", key);
                return;
            }
            List<qd_kv> set = attributes(u);
            if (u != user) {
                set.add(new qd_kv.Builder().qd_key("is_buddy").qd_value(Wire.intValue(user.buddies.containsKey(u.jid) ? 1 : 0)).build());
                set.add(new qd_kv.Builder().qd_key("is_relation").qd_value(Wire.intValue(user.buddies.containsKey(u.jid) ? (u.buddies.containsKey(user.jid) ? 2 : 1) : 0)).build());
            }
            ok(req, new qd_response.Builder().qd_get_user(new qd_get_user_res.Builder().qd_result(0).user_attributes(set).build()));
        }

        void buddyList(qd_mailer req) {
            List<qd_buddy> list = new ArrayList<qd_buddy>();
            for (Map.Entry<String, Map<String, ByteString>> e : user.buddies.entrySet()) {
                Store.User b = store.users.get(e.getKey());
                List<qd_kv> set = new ArrayList<qd_kv>();
                if (b != null) {
                    for (String name : new String[]{"avatar", "gender", "birthday", "vip_type", "vip_jid"}) {
                        putAttr(set, b, name);
                    }
                    // in a buddy list "nickname" is the alias given to the buddy; its own name is "self_nickname"
                    if (b.attrs.get("nickname") != null) {
                        set.add(new qd_kv.Builder().qd_key("self_nickname").qd_value(b.attrs.get("nickname")).build());
                    }
                }
                for (Map.Entry<String, ByteString> a : e.getValue().entrySet()) {
                    set.add(new qd_kv.Builder().qd_key(a.getKey()).qd_value(a.getValue()).build());
                }
                list.add(new qd_buddy.Builder().buddy_jid(e.getKey()).buddy_attributes(set).build());
            }
            ok(req, new qd_response.Builder().qd_get_buddy_list(new qd_get_buddy_list_res.Builder().qd_result(0).buddies(list).build()));
        }

        Map<String, ByteString> relation(List<qd_kv> attrs) {
            Map<String, ByteString> rel = new LinkedHashMap<String, ByteString>();
            for (qd_kv kv : attrs) {
                rel.put(kv.qd_key, kv.qd_value != null ? kv.qd_value : ByteString.EMPTY);
            }
            rel.put("meet_time", Wire.intValue((int) (System.currentTimeMillis() / 1000)));
            return rel;
        }

        /**
         * A buddy request: the other user gets a buddy-request message (type 6) with the note;
         * when that user had asked first, both become buddies at once.
         */
        void addBuddy(qd_mailer req, qd_add_buddy_req q) {
            Store.User other = store.users.get(q.buddy_jid);
            if (other == null) {
                error(req, 1015, "user does not exist", key);
                return;
            }
            if (other.dislikes.contains(user.jid)) {
                error(req, 1016, "refused", key);
                return;
            }
            if (user.requests.remove(other.jid)) {
                user.buddies.put(other.jid, relation(q.buddy_attributes));
                other.buddies.put(user.jid, relation(Collections.<qd_kv>emptyList()));
                store.addMessage(CHAT, user.jid, other.jid, 7, new byte[0], null);
            } else {
                other.requests.add(user.jid);
                ByteString note = null;
                for (qd_kv kv : q.buddy_attributes) {
                    if ("note".equals(kv.qd_key)) {
                        note = kv.qd_value;
                    }
                }
                store.addMessage(CHAT, user.jid, other.jid, 6, note != null ? note.toByteArray() : new byte[0], null);
            }
            ok(req, new qd_response.Builder().qd_add_buddy(new qd_add_buddy_res.Builder().qd_result(0).build()));
            notifyUser(other.jid, CHAT, null);
        }

        void approveBuddy(qd_mailer req, qd_approve_buddy_req q) {
            Store.User other = store.users.get(q.buddy_jid);
            if (other == null || !user.requests.remove(other.jid)) {
                error(req, 1015, "no request from this user", key);
                return;
            }
            user.buddies.put(other.jid, relation(q.buddy_attributes));
            other.buddies.put(user.jid, relation(Collections.<qd_kv>emptyList()));
            store.addMessage(CHAT, user.jid, other.jid, 7, new byte[0], null);
            ok(req, new qd_response.Builder().qd_approve_buddy(new qd_approve_buddy_res.Builder().qd_result(0).build()));
            notifyUser(other.jid, CHAT, null);
        }

        void deliver(qd_mailer req, qd_deliver_message_req q) {
            String service = req.service_id != null ? req.service_id : CHAT;
            Store.User to = store.users.get(req.receiver_id);
            if (to == null) {
                error(req, 1015, "user does not exist", key);
                return;
            }
            if (to.dislikes.contains(user.jid)) {
                error(req, 1016, "refused", key);
                return;
            }
            Store.Message m = store.addMessage(service, user.jid, to.jid, q.message_type, q.message_body.toByteArray(),
                    q.c_parameter != null ? q.c_parameter.toByteArray() : null);
            ok(req, new qd_response.Builder().qd_deliver_message(new qd_deliver_message_res.Builder().qd_result(0)
                    .server_timestamp(m.time).message_body_id(q.message_body_id).build()));
            notifyUser(to.jid, service, null);
        }

        void getMessages(qd_mailer req, qd_get_messages_req q) {
            String service = req.service_id != null ? req.service_id : CHAT;
            int max = q.message_id_offset != null && q.message_id_offset > 0 ? q.message_id_offset : 20;
            List<qd_message> list = new ArrayList<qd_message>();
            long last = q.message_id;
            for (Store.Message m : store.inbox(service, user.jid, q.message_id, max)) {
                Store.User from = store.users.get(m.from);
                ByteString nick = from != null ? from.attrs.get("nickname") : null;
                list.add(new qd_message.Builder().message_body(ByteString.of(m.body)).message_type(m.type).message_id(m.id)
                        .sender_jid(m.from).message_time(m.time).sender_nickname(nick != null ? nick.utf8() : null)
                        .message_extra(m.extra != null ? ByteString.of(m.extra) : null).build());
                last = m.id;
            }
            ok(req, new qd_response.Builder().qd_get_messages(new qd_get_messages_res.Builder().last_message_id(last).messages(list).build()));
        }

        void relatedness(qd_mailer req, qd_get_user_relatedness_req q) {
            Store.User other = store.users.get(q.buddy_jid);
            Map<String, ByteString> rel = user.buddies.get(q.buddy_jid);
            Map<String, ByteString> back = other != null ? other.buddies.get(user.jid) : null;
            List<qd_contact> common = new ArrayList<qd_contact>();
            if (other != null) {
                for (String j : user.buddies.keySet()) {
                    Store.User c = store.users.get(j);
                    if (c != null && other.buddies.containsKey(j)) {
                        common.add(contact(c));
                    }
                }
            }
            int care = rel != null ? Wire.toInt(rel.get("care")) : 0;
            int star = rel != null ? Wire.toInt(rel.get("star")) : 0;
            int careFrom = back != null ? Wire.toInt(back.get("care")) : 0;
            // the same answer also as the one entry of rels, where the newer screens read it
            qd_user_relatedness one = new qd_user_relatedness.Builder().jid(q.buddy_jid).care(care).contact_total(common.size())
                    .contacts(common).star(star).care_from(careFrom).build();
            ok(req, new qd_response.Builder().qd_get_user_relatedness(new qd_get_user_relatedness_res.Builder().result(0)
                    .care(care).contact_total(common.size()).contacts(common).star(star).care_from(careFrom)
                    .rels(Collections.singletonList(one)).build()));
        }

        // ---- services inside qd_service: groups (10000001) and pay (10000005)

        void service(qd_mailer req, qd_service_req q) {
            try {
                byte[] res;
                if (GROUP.equals(req.receiver_id)) {
                    res = gp_mailer.ADAPTER.encode(group(gp_mailer.ADAPTER.decode(q.request)));
                } else if (PAY.equals(req.receiver_id)) {
                    res = pay_mailer.ADAPTER.encode(pay(pay_mailer.ADAPTER.decode(q.request)));
                } else {
                    error(req, 1001, "unknown service " + req.receiver_id, key);
                    return;
                }
                ok(req, new qd_response.Builder().qd_service(new qd_service_res.Builder().response(ByteString.of(res)).build()));
            } catch (IOException e) {
                error(req, 1013, "bad service request", key);
            }
        }

        gp_group groupInfo(Store.Group g, boolean withMembers) {
            List<gp_kv> set = new ArrayList<gp_kv>();
            set.add(new gp_kv.Builder().key("name").value(Wire.text(g.name)).build());
            set.add(new gp_kv.Builder().key("owner").value(Wire.text(g.owner)).build());
            set.add(new gp_kv.Builder().key("member_count").value(Wire.intValue(g.members.size())).build());
            set.add(new gp_kv.Builder().key("max_member_count").value(Wire.intValue(100)).build());
            set.add(new gp_kv.Builder().key("type").value(Wire.intValue(g.type)).build());
            set.add(new gp_kv.Builder().key("state").value(Wire.intValue(g.state)).build());
            if (g.position != null) {
                set.add(new gp_kv.Builder().key("position").value(Wire.text(g.position)).build());
            }
            long last = g.messages.isEmpty() ? 0 : g.messages.get(g.messages.size() - 1).id;
            byte[] l = new byte[8];
            for (int i = 0; i < 8; i++) {
                l[i] = (byte) (last >>> (56 - 8 * i));
            }
            set.add(new gp_kv.Builder().key("last_message_id").value(ByteString.of(l)).build());
            Map<String, ByteString> mine = g.members.get(user.jid);
            for (Map.Entry<String, ByteString> e : g.attrs.entrySet()) {
                set.add(new gp_kv.Builder().key(e.getKey()).value(e.getValue()).build());
            }
            if (mine != null) {
                for (String k : new String[]{"top", "mute"}) {
                    if (mine.get(k) != null) {
                        set.add(new gp_kv.Builder().key(k).value(mine.get(k)).build());
                    }
                }
            }
            List<gp_member> members = new ArrayList<gp_member>();
            if (withMembers) {
                for (Map.Entry<String, Map<String, ByteString>> e : g.members.entrySet()) {
                    Store.User u = store.users.get(e.getKey());
                    List<gp_kv> ms = new ArrayList<gp_kv>();
                    if (u != null && u.attrs.get("nickname") != null) {
                        ms.add(new gp_kv.Builder().key("nickname").value(u.attrs.get("nickname")).build());
                    }
                    if (u != null && u.attrs.get("avatar") != null) {
                        ms.add(new gp_kv.Builder().key("avatar").value(u.attrs.get("avatar")).build());
                    }
                    if (e.getValue().get("nickname") != null) {
                        ms.add(new gp_kv.Builder().key("self_nickname").value(e.getValue().get("nickname")).build());
                    }
                    members.add(new gp_member.Builder().id(e.getKey()).set(ms).build());
                }
            }
            return new gp_group.Builder().id(g.id).set(set).members(members).build();
        }

        /**
         * A group event (member added, quit, renamed, ...) is a group message from the acting
         * user, so every member pulls it.
         */
        void groupEvent(Store.Group g, int type, String body) {
            groupMessage(g, type, Wire.text(body).toByteArray(), null);
        }

        void groupMessage(Store.Group g, int type, byte[] body, byte[] extra) {
            Store.Message m = new Store.Message();
            m.id = store.nextId();
            m.service = GROUP;
            m.from = user.jid;
            m.to = String.valueOf(g.id);
            m.type = type;
            m.body = body;
            m.extra = extra;
            m.time = (int) (System.currentTimeMillis() / 1000);
            g.messages.add(m);
            for (String member : g.members.keySet()) {
                if (!member.equals(user.jid)) {
                    notifyUser(member, GROUP, String.valueOf(g.id));
                }
            }
        }

        gp_mailer group(gp_mailer in) {
            gp_request r = in.request;
            gp_response.Builder res = new gp_response.Builder();
            int type = in.mailer_type;
            Store.Group g;
            switch (type) {
                case 100001:
                    res.check_in(new gp_check_in_res.Builder().result(0).build());
                    break;
                case 100002: {
                    gp_create_group_req q = r.create_group;
                    g = new Store.Group();
                    g.id = store.nextId();
                    g.name = q.name;
                    g.owner = user.jid;
                    g.type = q.type != null ? q.type : 0;
                    if (q.position != null) {
                        g.position = q.position.x + "," + q.position.y;
                    }
                    g.members.put(user.jid, new LinkedHashMap<String, ByteString>());
                    List<String> illegal = new ArrayList<String>();
                    for (String m : q.members) {
                        if (store.users.containsKey(m)) {
                            g.members.put(m, new LinkedHashMap<String, ByteString>());
                        } else {
                            illegal.add(m);
                        }
                    }
                    store.groups.put(g.id, g);
                    groupEvent(g, 0x3EE, invited(q.members));
                    res.create_group(new gp_create_group_res.Builder().result(0).id(g.id).illegal_jid(illegal).build());
                    break;
                }
                case 100003:
                    g = store.groups.get(r.get_group.group.id);
                    res.get_group(g == null ? new gp_get_group_res.Builder().result(1).build()
                            : new gp_get_group_res.Builder().result(0).group(groupInfo(g, true)).timestamp(now()).build());
                    break;
                case 100004: {
                    boolean members = r.get_group_list.fetch_members != null && r.get_group_list.fetch_members;
                    List<gp_group> list = new ArrayList<gp_group>();
                    for (Store.Group x : store.groups.values()) {
                        if (x.members.containsKey(user.jid)) {
                            list.add(groupInfo(x, members));
                        }
                    }
                    res.get_group_list(new gp_get_group_list_res.Builder().result(0).groups(list).timestamp(now()).build());
                    break;
                }
                case 100005: {
                    g = store.groups.get(r.add_member.group_id);
                    List<String> illegal = new ArrayList<String>();
                    if (g == null || !g.members.containsKey(user.jid)) {
                        res.add_member(new gp_add_member_res.Builder().result(1).build());
                        break;
                    }
                    for (String m : r.add_member.member_ids) {
                        if (store.users.containsKey(m)) {
                            g.members.put(m, new LinkedHashMap<String, ByteString>());
                        } else {
                            illegal.add(m);
                        }
                    }
                    groupEvent(g, 0x3EE, invited(r.add_member.member_ids));
                    res.add_member(new gp_add_member_res.Builder().result(0).illegal_jid(illegal).build());
                    break;
                }
                case 100006:
                    g = store.groups.get(r.delete_member.group_id);
                    if (g == null || !user.jid.equals(g.owner)) {
                        res.delete_member(new gp_delete_member_res.Builder().result(1).build());
                        break;
                    }
                    groupEvent(g, 0x3EF, joined(r.delete_member.member_ids));
                    for (String m : r.delete_member.member_ids) {
                        g.members.remove(m);
                    }
                    res.delete_member(new gp_delete_member_res.Builder().result(0).build());
                    break;
                case 100007:
                    g = store.groups.get(r.quit_group.group_id);
                    if (g == null || g.members.remove(user.jid) == null) {
                        res.quit_group(new gp_quit_group_res.Builder().result(1).build());
                        break;
                    }
                    groupEvent(g, 0x3F0, joined(Collections.singletonList(user.jid)));
                    res.quit_group(new gp_quit_group_res.Builder().result(0).build());
                    break;
                case 100008: {
                    g = store.groups.get(r.update_group.group.id);
                    if (g == null || !g.members.containsKey(user.jid)) {
                        res.update_group(new gp_update_group_res.Builder().result(1).build());
                        break;
                    }
                    for (gp_kv kv : r.update_group.group.set) {
                        if ("name".equals(kv.key)) {
                            g.name = kv.value.utf8();
                            // the app reads a rename notice as {"group_name", "jid", "nickname"}
                            JsonObject rename = new JsonObject();
                            rename.addProperty("group_name", g.name);
                            rename.addProperty("jid", user.jid);
                            ByteString nick = user.attrs.get("nickname");
                            rename.addProperty("nickname", nick != null ? nick.utf8() : "");
                            groupEvent(g, 0x3F4, rename.toString());
                        } else if ("top".equals(kv.key) || "mute".equals(kv.key)) {
                            g.members.get(user.jid).put(kv.key, kv.value);
                        } else {
                            g.attrs.put(kv.key, kv.value);
                        }
                    }
                    res.update_group(new gp_update_group_res.Builder().result(0).build());
                    break;
                }
                case 100009:
                    g = store.groups.get(r.update_member.group_id);
                    if (g == null) {
                        res.update_member(new gp_update_member_res.Builder().result(1).build());
                        break;
                    }
                    for (gp_member m : r.update_member.members) {
                        Map<String, ByteString> attrs = g.members.get(m.id);
                        if (attrs != null && m.id.equals(user.jid)) {
                            for (gp_kv kv : m.set) {
                                attrs.put(kv.key, kv.value);
                            }
                        }
                    }
                    res.update_member(new gp_update_member_res.Builder().result(0).build());
                    break;
                case 100010: {
                    gp_deliver_message_req q = r.deliver_message;
                    g = store.groups.get(q.group_id);
                    if (g == null || !g.members.containsKey(user.jid)) {
                        res.deliver_message(new gp_deliver_message_res.Builder().result(1).build());
                        break;
                    }
                    groupMessage(g, q.message_type, q.message_body.toByteArray(),
                            q.message_extra != null ? q.message_extra.toByteArray() : null);
                    res.deliver_message(new gp_deliver_message_res.Builder().result(0).timestamp(now()).build());
                    break;
                }
                case 100011:
                case 100012:
                case 100013: {
                    long gid = type == 100011 ? r.propose_blackout.group_id : type == 100012 ? r.accept_blackout.group_id : r.end_blackout.group_id;
                    g = store.groups.get(gid);
                    int result = g == null ? 1 : 0;
                    if (g != null) {
                        g.state = type == 100013 ? 0 : 1;
                        groupEvent(g, type == 100011 ? 0x3F1 : type == 100012 ? 0x3F2 : 0x3F3, "");
                    }
                    if (type == 100011) {
                        res.propose_blackout(new gp_propose_blackout_res.Builder().result(result).build());
                    } else if (type == 100012) {
                        res.accept_blackout(new gp_accept_blackout_res.Builder().result(result).build());
                    } else {
                        res.end_blackout(new gp_end_blackout_res.Builder().result(result).build());
                    }
                    break;
                }
                case 100014: {
                    // joining with the group's invite: the inviter must be a member
                    gp_join_group_req q = r.join_group;
                    g = store.groups.get(q.group_id);
                    int result = g == null || q.inviter == null || !g.members.containsKey(q.inviter) ? 1
                            : g.members.containsKey(user.jid) ? 9 : 0;
                    if (result == 0) {
                        g.members.put(user.jid, new LinkedHashMap<String, ByteString>());
                        JsonObject joiner = new JsonObject();
                        joiner.addProperty("jid", user.jid);
                        groupEvent(g, 0x3FD, joiner.toString());
                    }
                    res.join_group(new gp_join_group_res.Builder().result(result).group_id(q.group_id).build());
                    break;
                }
                default:
                    break;
            }
            return new gp_mailer.Builder().mailer_type(type + 100000).mailer_serial(in.mailer_serial).sender_jid(user.jid)
                    .response(res.build()).build();
        }

        /** The app reads an invite notice as {"inviter": {jid, nickname}, "members": [{jid, nickname}]}. */
        String invited(List<String> jids) {
            JsonObject o = new JsonObject();
            o.add("inviter", member(user.jid));
            com.google.gson.JsonArray members = new com.google.gson.JsonArray();
            for (String j : jids) {
                members.add(member(j));
            }
            o.add("members", members);
            return o.toString();
        }

        JsonObject member(String jid) {
            JsonObject m = new JsonObject();
            Store.User u = store.users.get(jid);
            m.addProperty("jid", jid);
            m.addProperty("nickname", u != null && u.attrs.get("nickname") != null ? u.attrs.get("nickname").utf8() : jid);
            return m;
        }

        String joined(List<String> jids) {
            StringBuilder sb = new StringBuilder();
            for (String j : jids) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(j);
            }
            return sb.toString();
        }

        int now() {
            return (int) (System.currentTimeMillis() / 1000);
        }

        pay_mailer pay(pay_mailer in) {
            pay_response.Builder res = new pay_response.Builder();
            switch (in.mailer_type) {
                case 100001: // a purchase receipt: its diamonds are added
                    int add = 0;
                    if (in.request.pay_certify.transaction_id != null) {
                        String amount = pendingPayments.remove(in.request.pay_certify.transaction_id);
                        add = amount != null ? Integer.parseInt(amount) : 0;
                    }
                    user.diamonds += add;
                    res.pay_certify(new pay_certify_res.Builder().result(0).diamond_pay(add).diamond_remain(user.diamonds).build());
                    break;
                case 100002: {
                    int cost = in.request.pay_consume.diamond_consume != null ? in.request.pay_consume.diamond_consume : 0;
                    if (cost > user.diamonds) {
                        res.pay_consume(new pay_consume_res.Builder().result(1).diamond_remain(user.diamonds).build());
                    } else {
                        user.diamonds -= cost;
                        res.pay_consume(new pay_consume_res.Builder().result(0).diamond_consume(cost).diamond_remain(user.diamonds).build());
                    }
                    break;
                }
                case 100003: {
                    String id = "T" + store.nextId();
                    Integer num = in.request.create_payment.product_num;
                    pendingPayments.put(id, String.valueOf(num != null ? num : 1));
                    res.create_payment(new pay_create_payment_res.Builder().result(0).transaction_id(id).build());
                    break;
                }
                default:
                    break;
            }
            return new pay_mailer.Builder().mailer_type(in.mailer_type + 100000).mailer_serial(in.mailer_serial)
                    .sender_jid(user.jid).response(res.build()).build();
        }

        void serviceMessages(qd_mailer req, qd_get_service_messages_req q) {
            List<qd_service_envelope> out = new ArrayList<qd_service_envelope>();
            for (qd_service_envelope e : q.service_envelopes) {
                Store.Group g = store.groups.get(Long.parseLong(e.refer_to));
                if (g == null || !g.members.containsKey(user.jid)) {
                    continue;
                }
                long after = e.message_id != null ? e.message_id : 0;
                int max = e.message_offset != null && e.message_offset > 0 ? e.message_offset : 20;
                List<qd_service_message> list = new ArrayList<qd_service_message>();
                for (Store.Message m : g.messages) {
                    if (m.id > after) {
                        if (list.size() < max) {
                            Store.User from = store.users.get(m.from);
                            ByteString nick = from != null ? from.attrs.get("nickname") : null;
                            list.add(new qd_service_message.Builder().message_body(ByteString.of(m.body)).message_type(m.type)
                                    .message_id(m.id).sender_jid(m.from).message_time(m.time).message_state(g.state)
                                    .sender_nickname(nick != null ? nick.utf8() : null)
                                    .message_extra(m.extra != null ? ByteString.of(m.extra) : null).build());
                        }
                    }
                }
                long last = g.messages.isEmpty() ? 0 : g.messages.get(g.messages.size() - 1).id;
                // the unread count is of the messages after message_id left out below the first one
                // returned (GroupEngine keeps a placeholder row for each): none, as the oldest come
                // first and the app asks again after the last; the returned ones it counts itself
                out.add(new qd_service_envelope.Builder().refer_to(e.refer_to).message_id(after).last_message_id(last)
                        .messages(list).unread_message_count(0).build());
            }
            ok(req, new qd_response.Builder().qd_get_service_messages(new qd_get_service_messages_res.Builder().result(0)
                    .service_envelopes(out).timestamp(now()).build()));
        }
    }

    /** payments created and not yet certified: transaction id -> diamonds */
    final Map<String, String> pendingPayments = new ConcurrentHashMap<String, String>();
}
