/*
 * Holds one register entry's speed-test endpoint, HTTP address and section name.
 */
package garvalix;

public class QINetInfo {

    public String speed_ip;
    public int speed_port;
    public String speed_name;

    public int http_port;
    public String http_host;

    public String jifang;
}
