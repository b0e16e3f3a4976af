/*
 * Stand-in for a cloud phone of the QiCloud service (a device with its renderer: it can't be had
 * here), as CloudPlayEndpoints hands it to a started or attached app. Two sockets on this machine:
 * - the agent (QIAgent_Http's frames: 4-byte magic "QCPM", length, type, protobuf payload) takes
 *   keep-alives (1001, answered 33769), motion (1002), key (1003) and touch (1004) events, and the
 *   app's client messages (1022, answered 33790, then the phone's own message back as 1022
 *   {"content": reply}); it records each, and runs the script commands: "start" runs the script
 *   sent, "stop" stops it, "search" and "connectVC" tell whether one runs (state "1"/"0", with the
 *   script or its settings as data);
 * - the stream (TelecontrolPlayStream's frames) answers the hello and each keep-alive with a
 *   keep-alive answer and a video frame (an FLV AVC body with no picture).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.qicloud.sdk.protobuf.ClientMessage;
import com.qicloud.sdk.protobuf.MessageHeader;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CloudPhone implements Closeable {

    private static final byte[] MAGIC = "QCPM".getBytes(StandardCharsets.ISO_8859_1);

    private final ServerSocket agent;
    private final ServerSocket stream;
    private final List<Socket> open = new CopyOnWriteArrayList<>();
    /** what reached the phone, oldest first: "motion <action>", "key <code>", "touch <action>" (0 down, 1 up, 2 move), or a client message's command */
    private final List<String> received = new CopyOnWriteArrayList<>();
    /** the client messages' contents, oldest first */
    private final List<JsonObject> commands = new CopyOnWriteArrayList<>();
    /** the script that runs, or null */
    private volatile JsonObject running;
    private final long startedAt = System.currentTimeMillis();

    CloudPhone() throws IOException {
        agent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        stream = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        accept(agent, true);
        accept(stream, false);
    }

    /** What reached the phone, oldest first. */
    public List<String> received() {
        return received;
    }

    /** The client messages (their JSON contents) with this command, oldest first. */
    public List<JsonObject> commands(String command) {
        List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject c : commands) {
            if (c.has("command") && command.equals(c.get("command").getAsString())) {
                found.add(c);
            }
        }
        return found;
    }

    /** The script that runs on the phone, or null. */
    public JsonObject running() {
        return running;
    }

    String address(boolean agentSide) {
        ServerSocket socket = agentSide ? agent : stream;
        return socket.getInetAddress().getHostAddress() + ":" + socket.getLocalPort();
    }

    /** Adds the phone's agent and stream addresses to a start or attach answer. */
    JsonObject addresses(JsonObject result) {
        JsonArray agents = new JsonArray();
        agents.add(address(true));
        JsonArray streams = new JsonArray();
        streams.add(address(false));
        result.add("agent_addr", agents);
        result.add("streamer_tcp_addr", streams);
        return result;
    }

    @Override
    public void close() throws IOException {
        agent.close();
        stream.close();
        for (Socket s : open) {
            s.close();
        }
    }

    private void accept(final ServerSocket server, final boolean agentSide) {
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    final Socket socket = server.accept();
                    open.add(socket);
                    Thread conn = new Thread(() -> serve(socket, agentSide), "cloud-phone-conn");
                    conn.setDaemon(true);
                    conn.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "cloud-phone");
        t.setDaemon(true);
        t.start();
    }

    private void serve(Socket socket, boolean agentSide) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            byte[] magic = new byte[4];
            while (true) {
                in.readFully(magic);
                int length = in.readInt();
                int type = in.readInt();
                byte[] payload = new byte[length - 4];
                in.readFully(payload);
                if (agentSide) {
                    agent(out, type, payload);
                } else {
                    stream(out, type, payload);
                }
            }
        } catch (IOException e) {
            // the app went away
        }
    }

    private void agent(OutputStream out, int type, byte[] payload) throws IOException {
        if (type == 1001) {
            send(out, 33769, new byte[0]);
        } else if (type == 1002 || type == 1003 || type == 1004) {
            // the event is field 4; a motion's action and a key's code are its field 1, a touch's
            // first point is its field 1, with the point's action as field 2 (0, down, is left out)
            UnknownFieldSet event = UnknownFieldSet.parseFrom(UnknownFieldSet.parseFrom(payload).getField(4).getLengthDelimitedList().get(0));
            if (type == 1004) {
                event = UnknownFieldSet.parseFrom(event.getField(1).getLengthDelimitedList().get(0));
            }
            List<Long> value = event.getField(type == 1004 ? 2 : 1).getVarintList();
            received.add((type == 1002 ? "motion " : type == 1003 ? "key " : "touch ") + (value.isEmpty() ? 0 : value.get(0)));
        } else if (type == 1022) {
            String message = ClientMessage.SendClientMsg_Req.parseFrom(payload).getClientMsg().toStringUtf8();
            JsonObject content = JsonParser.parseString(JsonParser.parseString(message).getAsJsonObject().get("content").getAsString()).getAsJsonObject();
            commands.add(content);
            String command = content.has("command") ? content.get("command").getAsString() : "";
            received.add(command);
            send(out, 33790, ClientMessage.SendClientMsg_Resp.newBuilder().setHeader(header(33790))
                    .setReply(ByteString.copyFromUtf8("{\"status\":0}")).build().toByteArray());
            JsonObject reply = run(command, content);
            JsonObject wrapped = new JsonObject();
            wrapped.addProperty("content", reply.toString());
            send(out, 1022, ClientMessage.SendClientMsg_Req.newBuilder().setHeader(header(1022))
                    .setClientMsg(ByteString.copyFromUtf8(wrapped.toString())).build().toByteArray());
        }
    }

    /** Runs one of the app's commands on the phone; the answer tells the script's state after it. */
    private JsonObject run(String command, JsonObject content) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("command", command);
        reply.addProperty("time", content.has("time") ? content.get("time").getAsLong() : 0);
        if ("start".equals(command) && content.has("script")) {
            running = content.getAsJsonObject("script");
        } else if ("stop".equals(command)) {
            running = null;
        }
        JsonObject script = running;
        reply.addProperty("state", script != null || "heart".equals(command) || "quit".equals(command) ? "1" : "0");
        if (script != null && "search".equals(command)) {
            reply.addProperty("data", script.toString());
        } else if (script != null && "connectVC".equals(command) && script.has("ScriptSetting")) {
            reply.addProperty("data", URLEncoder.encode(script.get("ScriptSetting").getAsString(), "UTF-8"));
        }
        return reply;
    }

    private void stream(OutputStream out, int type, byte[] payload) throws IOException {
        int now = (int) (System.currentTimeMillis() - startedAt);
        if (type == 16) {
            send(out, 17, ByteBuffer.allocate(12).put(payload, 0, 8).putInt(now).array());
        }
        // an inter frame (0x27), AVC NALU (0x01), no composition time, an empty slice
        send(out, 9, ByteBuffer.allocate(12).putInt(now).put(new byte[]{0x27, 0x01, 0, 0, 0, 0, 0, 1}).array());
    }

    private static MessageHeader.Header header(int type) {
        return MessageHeader.Header.newBuilder().setSequence(1).setType(type).setStatus(0).build();
    }

    private static void send(OutputStream out, int type, byte[] payload) throws IOException {
        ByteBuffer frame = ByteBuffer.allocate(12 + payload.length);
        frame.put(MAGIC).putInt(payload.length + 4).putInt(type).put(payload);
        synchronized (out) {
            out.write(frame.array());
            out.flush();
        }
    }
}
