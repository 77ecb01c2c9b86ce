/*
 * Reads and writes typed values and length-prefixed UTF-8 strings in binary files, and checks
 * whether a file can be read or written. Each string takes a slot made of a 4-byte byte count, the
 * encoded bytes, then zero padding up to max_length, so a reader must pass the writer's max_length
 * to stay aligned. Methods taking an int[] flag report failure by setting flag[0] to 0, the other
 * writers return 1 or 0, and the "2" variants throw instead.
 */
package utility;

import java.io.DataInput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;

public class FileioUtility {
	public static final String br_code=System.getProperty("line.separator");
	
	/**
	 * True only for an existing regular file the process may read; directories and missing paths
	 * give false.
	 */
	public static boolean checkBeforeReadfile(File file){
        if (file.exists()){
          if (file.isFile() && file.canRead()){
            return true;
          }
        }
        return false;
	}//checkBeforeReadfile(File file)
	
	public static boolean checkBeforeWritefile(File file) throws IOException{
        if (file.exists()){
          if (file.isFile() && file.canWrite()) {
            return true;
          }
        }
        else{
        	// A missing file is created empty and reported as writable; an existing directory or
        	// read-only file gives false.
        	file.createNewFile();
        	return true;
        }
        return false;
     }
	
    public static String readByteStr(DataInput inp_str,
   		 				 			 int[] the_flag,
   		 				 			 int max_length){
   	
    	int elem_num=0;
        String the_target=null;
   	 
    	//ファイル読み込み成功のフラグ
    	the_flag[0]=1;
    	// flag[0] is already 1, so only a caught IOException, such as the stream ending
    	// mid-record, sets it to 0; bytes read so far stay consumed and null is returned.
    	try{
    		//文字列のデータサイズを読み込み
    		elem_num=inp_str.readInt();
      	
    		//バイト配列を確保
    		byte[] byt_array=new byte[elem_num];
      	
    		//文字列を読み込み
    		for(int index=0;index<elem_num;index++){
    			byt_array[index]=inp_str.readByte();
    		}
   		 
     		//byte配列を文字列に変換
    		the_target=new String(byt_array,"UTF-8");
   	     	
    		//ファイルの読み込み時にスキップ
    		int skip_leng=max_length-elem_num;
    		// A string longer than max_length is read in full with no skip, so that record
    		// overruns its slot; with max_length 20 and 3 stored bytes, 17 padding bytes are
    		// skipped.
    		if(skip_leng<0){
    			skip_leng=0;
    		}
    		for (int roop=0;roop<skip_leng;roop++){
    			inp_str.readByte();
   		    }
    		return the_target;
     	}//try
    	catch (IOException except){
    		the_flag[0]=0;
    		return null;
   		}//catch
    }
    
    //文字列の読み込み 処理2(最初に読み込んだ長さに応じて読み込むため繰り返し使用可能)
    public static String readByteStr2(DataInput inp_str,
   		 				 			 int max_length) 
   		 				 			 throws IOException{
   	
    	// Same layout as readByteStr, but any IOException from the length, the bytes or the
    	// padding reaches the caller.
    	int elem_num=0;
        String the_target=null;
  	 
    	//文字列のデータサイズを読み込み
    	elem_num=inp_str.readInt();
      	
    	//バイト配列を確保
    	byte[] byt_array=new byte[elem_num];
      	
   	 	//ファイルのデータサイズ文読み込み
    	for(int index=0;index<elem_num;index++){
    		byt_array[index]=inp_str.readByte();
    	}
     		
     	//byte配列を文字列に変換
    	the_target=new String(byt_array,"UTF-8");
   	     
    	//ファイルの読み込み時にスキップ
   		int skip_leng=max_length-elem_num;
   		if(skip_leng<0){
   			skip_leng=0;
   		}
    	for (int roop=0;roop<skip_leng;roop++){
    			inp_str.readByte();
   		}
    	return the_target;
    }
    
    //文字列の書き込み 処理1(最初にデータ長、長さに応じて書き込むため繰り返し使用可能)
	public static int writeStrByte(RandomAccessFile out_str, 
			   					   String the_source,
			   					   int max_length){
   	
    	int elem_num=0;
    	byte[] the_target=null;

    	try {
   	     // Failure to encode returns -1, which callers can tell apart from 0 for an I/O error.
   	     the_target=the_source.getBytes("UTF-8");
    	} catch (UnsupportedEncodingException e1) {
   	    	return -1;
    	}	
    	// The prefix counts encoded bytes, not characters: three hiragana characters take 9 bytes
    	// in UTF-8.
    	elem_num=the_target.length;
    	  
    	try{
    		//文字列のデータサイズを書き込み
    		out_str.writeInt(elem_num);
	     	   
    		//文字列を書き込み
    		for(int index=0;index<elem_num;index++){
  	    		out_str.writeByte(the_target[index]);
    		}
   	    
    		//ファイルの読み込み時にスキップ
    		int skip_leng=max_length-elem_num;
    		if(skip_leng<0){
    			skip_leng=0;
    		}
   		    
    		byte the_dummy=0;
    		for (int roop=0;roop<skip_leng;roop++){
    			out_str.writeByte(the_dummy);
    		}

    		return 1;
    	}//try
    	catch (IOException except){
    		return 0;
    	}//catch
	}
	
    //文字列の書き込み 処理2(最初にデータ長、長さに応じて書き込むため繰り返し使用可能)
	public static int writeStrByte2(RandomAccessFile out_str, 
			   						String the_source,
			   						int max_length) throws UnsupportedEncodingException, IOException{
   	
    	int elem_num=0;
    	byte[] the_target=null;
    	
   	    // Unlike writeStrByte, encoding and write errors propagate, and any normal return gives 1.
   	    the_target=the_source.getBytes("UTF-8");
    	elem_num=the_target.length;
    	  
   		//文字列のデータサイズを書き込み
    	out_str.writeInt(elem_num);
	     	   
    	//文字列を書き込み
    	for(int index=0;index<elem_num;index++){
  	    	out_str.writeByte(the_target[index]);
    	}
   	    
   		//ファイルの読み込み時にスキップ
    	int skip_leng=max_length-elem_num;
    	if(skip_leng<0){
    		skip_leng=0;
    	}
   		    
    	byte the_dummy=0;
    	for (int roop=0;roop<skip_leng;roop++){
    		out_str.writeByte(the_dummy);
    	}
    	return 1;
}
    
    //readshortdt 短整数型
    public static short readshortdt(DataInput inp_str,
				 				    int[] the_flag){
    	// A failed read returns 0 with flag[0] set to 0, so callers must check the flag to tell it
    	// from a stored zero; readsIntdt and readdoubledt follow the same rule.
    	short read_srt=0;
    	
    	//ファイル読み込み成功のフラグ
    	the_flag[0]=1;

    	try{
    		read_srt=inp_str.readShort();
    	}
    	catch (IOException except){
    		the_flag[0]=0;
    	}
    	return read_srt;
    }
    
    public static int writeshortdt(RandomAccessFile out_str,
			  					   short the_source){
    	try{
    		out_str.writeShort(the_source);
    	}
    	catch (IOException except){
    		return 0;
    	}
    	return 1;
    }


    //readsIntdt 符号付整数型
    public static int readsIntdt(DataInput inp_str,
				 				 int[] the_flag){
    	int read_int=0;
    	
    	//ファイル読み込み成功のフラグ
    	the_flag[0]=1;
    	
    	try{
    		read_int=inp_str.readInt();
    	}
    	catch (IOException except){
    		the_flag[0]=0;
    	}
    	return read_int;
    }


    public static int writeIntdt(RandomAccessFile out_str,
			  					 int the_source){
    	try{
    		// Writes 4 bytes, as readsIntdt consumes; writeshortdt and writedoubledt likewise pair
    		// with readshortdt and readdoubledt.
    		out_str.writeInt(the_source);
    	}
    	catch (IOException except){
    		return 0;
    	}
    	return 1;
    }

    //double型
    public static double readdoubledt(DataInput inp_str,
				 				      int[] the_flag){
    	double read_dbl=0.0;
    	
    	//ファイル読み込み成功のフラグ
    	the_flag[0]=1;
    	
    	try{
    		read_dbl=inp_str.readDouble();
    	}
    	catch (IOException except){
    		the_flag[0]=0;
    	}
    	return read_dbl;
    }
    


    public static int writedoubledt(RandomAccessFile out_str,
			  					    double the_source){
    	try{
    		out_str.writeDouble(the_source);
    	}
    	catch (IOException except){
    		return 0;
    	}
    	return 1;
    }
        
}
