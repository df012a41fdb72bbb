/*
 * Tests TokenHelper's JWT handling. A token from createTokenObj, sent as "Bearer <token>", yields
 * the user in upper case and the issuer io. A malformed token, or one without the Bearer prefix,
 * yields an empty string. parseToken must reject both a token signed under a replaced secret and
 * an expired one.
 */
package core.io.helper;

import io.jsonwebtoken.ExpiredJwtException;
import io.jsonwebtoken.SignatureException;

import java.util.Base64;

import static org.javalite.test.jspec.JSpec.the;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class TokenHelperTest {

	@Test
	public void shouldReadTheUserBackFromABearerHeader() {
		String token = (String) TokenHelper.createTokenObj("budi").get("access_token");
		the(TokenHelper.getUserFromToken("Bearer " + token)).shouldEqual("BUDI");
		the(TokenHelper.parseTokenFromHeader("Bearer " + token).getIssuer()).shouldEqual("io");
		the(TokenHelper.getUserFromToken("Bearer bukan.token.sah")).shouldEqual("");
		the(TokenHelper.getUserFromToken(token)).shouldEqual("");
	}

	@Test
	public void shouldRefuseATokenOfAnotherSecretOrPastItsExpiry() throws InterruptedException {
		String token = TokenHelper.createToken("io", "io", "budi");
		// Replacing the secret after signing means the earlier token's signature no longer
		// verifies.
		TokenHelper.setSecret(Base64.getEncoder().encodeToString("rahasia-lain-yang-cukup-panjang".getBytes()));
		assertThrows(SignatureException.class, () -> TokenHelper.parseToken(token));

		String expired = TokenHelper.createToken("io", "io", "budi", 0);
		// The token built with 0 is expected to have expired once this short pause has passed.
		Thread.sleep(10);
		assertThrows(ExpiredJwtException.class, () -> TokenHelper.parseToken(expired));
	}
}
