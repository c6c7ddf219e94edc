// Stand-in for a library's heartbeat storage type.
package s8;

public interface d_2 {
}
