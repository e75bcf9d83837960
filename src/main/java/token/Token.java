/*
 * Value wrapper around a token string: equality, hash and string form all come from that one
 * string through the Play services Objects helpers. Two Tokens whose strings are both null are
 * equal, and their hashes match.
 */
package token;

import com.google.android.gms.common.internal.Objects;

public class Token {
    private String token;

    public Token(String token) {
        this.token = token;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Token)) {
            return false;
        } else {
            Token other = (Token)object;
            return Objects.equal(this.token, other.token);
        }
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.token);
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(this).add("token", this.token).toString();
    }
}
