/*
 * Tells whether a file is a GIF by checking its first four bytes against the GIF header and its
 * last byte against the GIF trailer; any exception gives false.
 */
package com.lannelix.moeet.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageIsGifUtils {
    /**
     * 判断文件是否是 gif 格式
     * @param file
     * @return file 是否是gif格式
     */
    public static boolean isGifFile(File file){
        boolean isGif = false;
        try {

            FileInputStream input = new FileInputStream(file);
            int[] magics = new int[5];
            magics[0] = input.read();
            magics[1] = input.read();
            magics[2] = input.read();
            magics[3] = input.read();
            // Skipping available() minus 1 bytes leaves only the last byte: for a 100-byte file,
            // 96 remain after four reads, 95 are skipped and byte 99 is read. Short or empty files
            // read -1 and fail the check.
            input.skip(input.available() - 1);
            magics[4] = input.read();

            input.close();
            if (magics[0] == 0x47 && magics[1] == 0x49 && magics[2] == 0x46
                    && magics[3] == 0x38 && magics[4] == 0x3B) {
                isGif = true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
        return isGif;
    }
}
