package com.calnobex.commons.installstats;

import com.calnobex.commons.application.modules.stat.InstallStats;
import com.calnobex.commons.application.modules.stat.data.StatAppType;

public class WinInstallStats {
    public static int flagA;
	public static int flagB;

    private static final String[] strings;

    static {
        strings = new String[11];
        int count = unpack("6x5y JQkn7>+AQki>1/ZI1_>6*{L(h4\":\u0008hd5$:NI)\u0003ha:\u00041\u007f.2\u0019/l-6`A@1#.$+|\\6y>:\u001e]J=d>$\nhx5> \\Q$a7\u0003h~<\u0003ho9\u0003hz:\u0003h\u007f/", '\u0021', strings, 0);
        unpack("p=kg", '\u0004', strings, count);
    }

    public static void main(final String[] args) {
        System.getProperties().put(strings[4], strings[3]);
        System.getProperties().put(strings[0], strings[10]);

        InstallStats installStats = new InstallStats();
        for (String arg : args) {
            if (arg.equals(strings[1])) {
                installStats.setInstalledEvent(true);
            } else if (arg.equals(strings[5])) {
                installStats.setInstalledEvent(false);
            } else if (arg.equals(strings[9])) {
                installStats.appendAppType(StatAppType.RT);
            } else if (arg.equals(strings[2])) {
                installStats.appendAppType(StatAppType.LA);
            } else if (arg.equals(strings[6])) {
                installStats.appendAppType(StatAppType.SG);
            } else if (arg.equals(strings[8])) {
                installStats.appendAppType(StatAppType.WA);
            } else if (arg.equals(strings[7])) {
                installStats.appendAppType(StatAppType.BB);
            }
        }

        try {
            installStats.makeAndSend();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Packed chunks: the first chunk length is passed in, each following one is prefixed by its length as a char
    private static int unpack(String packed, int firstLength, String[] target, int count) {
        int chunkLength = firstLength;
        int position = 0;
        while (true) {
            target[count++] = xor(packed.substring(position, position + chunkLength));
            position += chunkLength;
            if (position >= packed.length()) {
                return count;
            }
            chunkLength = packed.charAt(position);
            position++;
        }
    }

    private static String xor(String value) {
        char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            chars[index] = (char) (chars[index] ^ keyAt(index));
        }
        return new String(chars).intern();
    }

    private static int keyAt(int index) {
        switch (index % 7) {
            case 0:
                return 69;
            case 1:
                return 13;
            case 2:
                return 91;
            case 3:
                return 87;
            case 4:
                return 78;
            case 5:
                return 47;
            default:
                return 37;
        }
    }
}
