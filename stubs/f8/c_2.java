// Stand-in for the consent SDK's listener: a(null) when consent was gathered, else the error.
package f8;

public interface c_2 {
    void a(e_2 error);
}
