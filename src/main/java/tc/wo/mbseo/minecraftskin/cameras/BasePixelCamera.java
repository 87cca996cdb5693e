package tc.wo.mbseo.minecraftskin.cameras;

import android.graphics.Point;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;

public abstract class BasePixelCamera {
	
	public static final int DEST_KEY_FRONT = 0;
	public static final int DEST_KEY_RIGHT = 1;
	public static final int DEST_KEY_LEFT = 2;
	public static final int DEST_KEY_BACK = 3;
	public static final int DEST_KEY_TOP = 4;
	public static final int DEST_KEY_BOTTOM = 5;
	public static final int DEST_KEY_SPREAD = 6;
	
	private int cameraViewType = 0;
	private int cameraViewDest = DEST_KEY_FRONT;
	
	protected CharModel[][] charSet_;
	
	protected void setCharSet(final CharModel[][] value){
		charSet_ = value;
	}
	
	protected void setCharSetData(final int typeKey, final int destKey, final CharModel data){
		charSet_[typeKey][destKey] = data;
	}
	
	public void setPointOfViewType(final int typeKey){
		cameraViewType = typeKey;
	}
	
	public void setPointOfViewDest(final int destKey){
		cameraViewDest = destKey;
	}
	
	public void setPointOfView(final int typeKey, final int destKey){
		cameraViewType = typeKey;
		cameraViewDest = destKey;
	}
	
	public int getCameraViewDest(){
		return cameraViewDest;
	}
	
	public int getCameraViewType(){
		return cameraViewType;
	}
	
	/**
	 * cameraViewType 또는 cameraViewDest가 charSet_ 범위를 벗어나면 해당 값을 0으로 되돌린다.
	 * @return 현재 뷰 포인트의 케릭터 이미지
	 */
	public CharModel getCharModel(){
		if(cameraViewType<0 || charSet_.length<=cameraViewType)cameraViewType = 0;
		// Only row 0's length is checked for the dest key, so every row must be as long as row 0.
		if(cameraViewDest<0 || charSet_[0].length<=cameraViewDest)cameraViewDest = DEST_KEY_FRONT;
		
		return charSet_[cameraViewType][cameraViewDest];
	}
	
	/**
	 * 캐릭터 부품 구분이 가능하므로 데이터 무결성 유지를 위해 메소드는 자동 default값을 변경하지 않는다.
	 * @param typeKey cameraViewType필드와 같은 범위의 키 값을 사용하면 된다.
	 * @param destKey cameraViewDest필드와 같은 범위의 키 값을 사용하면 된다.
	 * @return 지정한 키에 해당하는 케릭터 이미지
	 */
	
	public CharModel getCharPixelData(final int typeKey, final int destKey){
		// No reset happens here, so keys outside charSet_ throw ArrayIndexOutOfBoundsException.
		return charSet_[typeKey][destKey];
	}
	
	public void recycle(){
		// Empty slots are skipped, but charSet_ must already be set. The models stay in the array
		// after recycle, so the getters still return them.
		for(int i1=charSet_.length-1;i1>-1;i1--){
			for(int i2=charSet_[i1].length-1;i2>-1;i2--){
				if(charSet_[i1][i2]!=null)charSet_[i1][i2].recycle();
			}
		}
	}
	
	/**Android 좌표계(현재 뷰 포인트 기준 모델링)
	 */
	public Point[] pixelPointToCharArea(final Point blockPoint){
		return getCharModel().pixelPointToCharArea(blockPoint);
	}
		
}
