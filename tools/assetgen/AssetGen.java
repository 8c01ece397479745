import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

/**
 * Makes the asset dec_key (white-box tables) and the assets keyInfo and clientKeyInfo encrypted
 * under them from tools/assetgen/*.json, then checks that the project's own decryptors (reunion
 * l/CipherManager, publisher api/CryptoApi) read them back. Run from the project root:
 *     java tools/assetgen/AssetGen.java
 *
 * The tables (layout of reunion decrypt/TableReader and publisher sm4/TableLoader) compute AES-128
 * decryption under KEY: the first sbox stage adds the last round key; in each of the nine rounds
 * the first table stage maps each byte, taken after InvShiftRows, to its share of
 * InvMixColumns(InvSubBytes + round key) and the second stage is the identity; the last sbox stage
 * does InvShiftRows, InvSubBytes and the first round key. Every nibble table is a plain XOR.
 * The decryptors XOR each output byte with 0x10 and cut the text at the first NUL, so an asset is
 * the hex of AES-128-ECB(KEY) over (UTF-8 text, zero-padded to 16 bytes, XOR 0x10).
 */
public class AssetGen {
    static final byte[] KEY = "loopback-tables1".getBytes(StandardCharsets.US_ASCII);
    static final String[] FILES = {"keyInfo", "clientKeyInfo"};
    static final int[] SBOX = new int[256];
    static final int[] INV_SBOX = new int[256];

    static int mul(int a, int b) {
        int p = 0;
        for (; b != 0; b >>= 1) {
            if ((b & 1) != 0) p ^= a;
            a = (a << 1) ^ ((a & 0x80) != 0 ? 0x11b : 0);
        }
        return p;
    }

    static int rotl8(int x, int n) {
        return ((x << n) | (x >> (8 - n))) & 0xff;
    }

    public static void main(String[] args) throws Exception {
        for (int x = 0; x < 256; x++) {
            int y = 0;
            while (x != 0 && mul(x, y) != 1) y++;
            int s = y ^ rotl8(y, 1) ^ rotl8(y, 2) ^ rotl8(y, 3) ^ rotl8(y, 4) ^ 0x63;
            SBOX[x] = s;
            INV_SBOX[s] = x;
        }
        Path assets = Paths.get("src/main/assets");
        Files.write(assets.resolve("dec_key"), tables(roundKeys()));
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        for (String name : FILES) {
            byte[] text = Files.readString(Paths.get("tools/assetgen", name + ".json")).strip().getBytes(StandardCharsets.UTF_8);
            byte[] block = new byte[(text.length + 15) / 16 * 16];
            for (int i = 0; i < block.length; i++) block[i] = (byte) ((i < text.length ? text[i] : 0) ^ 0x10);
            StringBuilder hex = new StringBuilder();
            for (byte b : aes.doFinal(block)) hex.append(String.format("%02x", b & 0xff));
            Files.writeString(assets.resolve(name), hex);
        }
        check(assets);
    }

    /** rk[r][i]: byte i of round key r, bytes in the order of the AES state (row + 4 * column). */
    static int[][] roundKeys() {
        int[][] rk = new int[11][16];
        for (int i = 0; i < 16; i++) rk[0][i] = KEY[i] & 0xff;
        int rcon = 1;
        for (int r = 1; r <= 10; r++) {
            int[] p = rk[r - 1], k = rk[r];
            int[] t = {SBOX[p[13]] ^ rcon, SBOX[p[14]], SBOX[p[15]], SBOX[p[12]]};
            for (int j = 0; j < 16; j++) k[j] = p[j] ^ (j < 4 ? t[j] : k[j - 4]);
            rcon = mul(rcon, 2);
        }
        return rk;
    }

    static byte[] tables(int[][] rk) {
        int[][] invMix = {{14, 11, 13, 9}, {9, 14, 11, 13}, {13, 9, 14, 11}, {11, 13, 9, 14}};
        byte[] xor = new byte[128];
        for (int k = 0; k < 128; k++) {
            int even = 2 * k, odd = 2 * k + 1;
            xor[k] = (byte) ((((even >> 4) ^ (even & 15)) << 4) | ((odd >> 4) ^ (odd & 15)));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < 2 * 15 * 32; i++) out.writeBytes(xor);
        for (int stage = 0; stage < 2; stage++) {
            for (int pos = 0; pos < 16; pos++) {
                for (int x = 0; x < 256; x++) {
                    byte[] state = new byte[16];
                    state[pos] = (byte) (stage == 0 ? x ^ rk[10][pos] : INV_SBOX[x] ^ rk[0][pos]);
                    out.writeBytes(state);
                }
            }
        }
        for (int round = 0; round < 9; round++) {
            for (int pos = 0; pos < 16; pos++) {
                for (int x = 0; x < 256; x++) {
                    int v = INV_SBOX[x] ^ rk[9 - round][pos];
                    for (int row = 0; row < 4; row++) out.write(mul(invMix[row][pos % 4], v));
                }
            }
        }
        for (int round = 0; round < 9; round++) {
            for (int pos = 0; pos < 16; pos++) {
                for (int x = 0; x < 256; x++) {
                    for (int row = 0; row < 4; row++) out.write(row == pos % 4 ? x : 0);
                }
            }
        }
        for (int i = 0; i < 2 * 9 * 12 * 8; i++) out.writeBytes(xor);
        return out.toByteArray();
    }

    /** Compiles the project's decryptor sources and reads each asset back through them. */
    static void check(Path assets) throws Exception {
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        Path classes = Files.createTempDirectory("assetgen");
        List<String> argv = new ArrayList<>(List.of("-nowarn", "-encoding", "UTF-8", "-d", classes.toString()));
        for (String dir : new String[]{"reunion/decrypt", "reunion/l", "reunion/o", "reunion/n",
                "publisher/sm4", "publisher/api", "publisher/util", "publisher/exception"}) {
            try (Stream<Path> files = Files.list(Paths.get("src/main/java/com/lanrelor", dir))) {
                files.forEach(f -> argv.add(f.toString()));
            }
        }
        if (javac.run(null, null, null, argv.toArray(new String[0])) != 0) throw new IllegalStateException("decryptors do not compile");
        ClassLoader loader = new URLClassLoader(new URL[]{classes.toUri().toURL()});
        String[][] readers = {{"com.lanrelor.reunion.l.CipherManager", "loadTables", "transform"},
                {"com.lanrelor.publisher.api.CryptoApi", "loadKey", "decrypt"}};
        for (String[] reader : readers) {
            Class<?> type = loader.loadClass(reader[0]);
            Object instance = type.getMethod("getInstance").invoke(null);
            try (InputStream tables = new FileInputStream(assets.resolve("dec_key").toFile())) {
                type.getMethod(reader[1], InputStream.class).invoke(instance, tables);
            }
            Method decrypt = type.getMethod(reader[2], String.class, String.class);
            for (String name : FILES) {
                String expected = Files.readString(Paths.get("tools/assetgen", name + ".json")).strip();
                Object back = decrypt.invoke(instance, Files.readString(assets.resolve(name)), "utf-8");
                if (!expected.equals(back)) throw new IllegalStateException(reader[0] + " reads " + name + " as " + back);
                System.out.println(reader[0] + " reads " + name + ": ok");
            }
        }
    }
}
